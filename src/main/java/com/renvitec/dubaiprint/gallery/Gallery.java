/*
 * Holds one gallery or banner entry, filled by Gson from JSON under the serialized names and
 * passed between screens as a Parcelable. The parcel carries only the id, file URI, thumbnail URI,
 * type, file name, deletable flag and local file path. Banner fields, external, title and
 * description are not written, so they come back as null or 0 after unparcelling. getType maps the
 * raw numeric type to IMAGE or VIDEO.
 */
package com.renvitec.dubaiprint.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class Gallery implements Parcelable {

    public enum GalleryType {
        IMAGE(0),
        VIDEO(1);

        /**
         * The constructor argument is not stored; getType maps the raw int on its own.
         */
        GalleryType(int i) {
        }
    }

    private String id;

    @SerializedName("file_path")
    private String fileUri;

    private String thumbnailUri;

    @SerializedName("type")
    private int type;

    private File imageFile;

    private String fileName;

    private boolean isDeletable;

    private String external;

    @SerializedName("id_for_android")
    private int bannerId;

    @SerializedName("url")
    private String bannerUrl;

    @SerializedName("type_for_android")
    private String bannerType;

    private String title;

    private String description;

    public Gallery() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    protected Gallery(Parcel in) {
        id = in.readString();
        fileUri = in.readString();
        thumbnailUri = in.readString();
        type = in.readInt();
        fileName = in.readString();
        // The deletable flag travels as one byte, with non-zero meaning true.
        isDeletable = in.readByte() != 0;
        String filePath = in.readString();
        // A null path means no local file was attached.
        imageFile = filePath != null ? new File(filePath) : null;
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return imageFile;
    }

    public void setFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getId() {
        return id;
    }

    public String getExternal() {
        return external;
    }

    public String getFileUri() {
        return fileUri;
    }

    public GalleryType getType() {
        // Only 0 maps to IMAGE; any other value, such as 1 or 5, is treated as VIDEO.
        if (type == 0) {
            return GalleryType.IMAGE;
        } else {
            return GalleryType.VIDEO;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fileUri);
        dest.writeString(thumbnailUri);
        dest.writeInt(type);
        dest.writeString(fileName);
        dest.writeByte((byte) (isDeletable ? 1 : 0));
        // The File travels as its path string, or as null when there is no file.
        dest.writeString(imageFile != null ? imageFile.getPath() : null);
    }

    public String getBannerType() {
        return bannerType;
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerTitle() {
        return title;
    }

    public String getBannerDescription() {
        return description;
    }
}
