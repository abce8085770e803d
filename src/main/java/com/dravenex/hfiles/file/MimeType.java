package com.dravenex.hfiles.file;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HFilesUtil;

/**
 * A MIME type string that passed HFilesUtil.isValidMimeType.
 */
public final class MimeType implements Parcelable, java.io.Serializable {
    public static final Parcelable.Creator<MimeType> CREATOR = new Parcelable.Creator<MimeType>() {
        @Override
        public MimeType createFromParcel(Parcel source) {
            return new MimeType(source.readString());
        }

        @Override
        public MimeType[] newArray(int size) {
            return new MimeType[size];
        }
    };

    // Beside images, video and audio, the one type that a thumbnail is loaded for: an APK shows
    // its app's icon.
    public static final String EXTRA_THUMBNAIL_TYPE = "application/vnd.android.package-archive";

    public final String value;

    public MimeType(String value) {
        HFilesUtil.requireValidMimeType(value);
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MimeType && value.equals(((MimeType) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
