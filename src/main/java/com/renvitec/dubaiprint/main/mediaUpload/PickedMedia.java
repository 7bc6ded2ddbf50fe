package com.renvitec.dubaiprint.main.mediaUpload;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

/**
 * A print file attached to a cart item: either one the server already keeps (read from a cart
 * row's "files") or one newly picked on the phone, kept as a local copy until it is uploaded
 */
public class PickedMedia implements Serializable {

    public enum CloudType {
        @SerializedName("google")
        GOOGLE("google"),
        @SerializedName("one_drive")
        ONE_DRIVE("one_drive");

        private final String value;

        CloudType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @SerializedName("id")
    private String id;
    @SerializedName("file_path")
    private String filePath;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("thumbnail")
    private String thumbnailFilePath;
    @SerializedName("size")
    private Long size;
    @SerializedName("mime_type")
    private String mimeType;
    @SerializedName("cloud")
    private CloudType cloud;
    @SerializedName("drive_file_id")
    private String driveFileId;

    // The local copy of a file picked on the phone
    private String localFilePath;
    private boolean isNewAdded;
    private boolean isFromPhone;

    public PickedMedia() {
        // Empty
    }

    /**
     * A file picked on the phone and copied to a local file
     *
     * @param file     the local copy
     * @param fileName the file's name as the phone shows it
     * @param mimeType the file's mime type, or null if unknown
     */
    public PickedMedia(File file, String fileName, String mimeType) {
        this.localFilePath = file.getAbsolutePath();
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = file.length();
        this.isNewAdded = true;
        this.isFromPhone = true;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the local file to upload, or null for a file the server keeps or a cloud link
     */
    public File getFile() {
        return localFilePath == null ? null : new File(localFilePath);
    }

    /**
     * @return the file's URL or path on the server or cloud
     */
    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    /**
     * @return the local thumbnail made for the file: none is made for an image picked on the phone
     */
    public File getThumbnailFile() {
        return null;
    }

    public Long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public CloudType getCloud() {
        return cloud;
    }

    public String getDriveFileId() {
        return driveFileId;
    }

    /**
     * @return true for a file added since the cart item was saved, which still has to be uploaded
     */
    public boolean isNewAdded() {
        return isNewAdded;
    }

    public boolean isFromPhone() {
        return isFromPhone;
    }
}
