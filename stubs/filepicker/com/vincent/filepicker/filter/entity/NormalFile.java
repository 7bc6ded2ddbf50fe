// Stand-in for MultiType-FilePicker (com.vincent.filepicker), which no registry here serves:
// a picked file, by its path and MIME type.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile implements Parcelable {
    private final String path;
    private final String mimeType;

    public NormalFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    protected NormalFile(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
    }
}
