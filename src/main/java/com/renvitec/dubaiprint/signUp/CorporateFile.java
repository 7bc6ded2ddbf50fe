/*
 * Wraps a picked file together with its MIME type and whether it is an image.
 */
package com.renvitec.dubaiprint.signUp;

import java.io.File;

public class CorporateFile {

    private File file;
    private String mimeType;
    private boolean isImage;

    public String getMimeType() {
        if (isImage) {
            mimeType = "image/*";
        }
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public CorporateFile(File file, boolean isImage) {
        this.file = file;
        this.isImage = isImage;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


}
