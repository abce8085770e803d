/*
 * Writes an array of file attributes as a count followed by each attribute's name and serialized
 * value, and reads that layout back into an array of the same length.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.file.attribute.FileAttribute;

/**
 * The attributes that a new file is created with, across a binder: each name with its value.
 */
public final class ParcelableFileAttributes implements Parcelable {
    public static final Parcelable.Creator<ParcelableFileAttributes> CREATOR = new Parcelable.Creator<ParcelableFileAttributes>() {
        @Override
        public ParcelableFileAttributes createFromParcel(Parcel source) {
            // The count comes first and sizes the array, so an empty array crosses as a single
            // zero. Each rebuilt attribute is an anonymous FileAttribute holding only the name and
            // value read, not the sender's own attribute class.
            FileAttribute<?>[] attributes = new FileAttribute<?>[source.readInt()];
            for (int i = 0; i < attributes.length; i++) {
                String name = source.readString();
                Object value = source.readSerializable();
                attributes[i] = new FileAttribute<Object>() {
                    @Override
                    public String name() {
                        return name;
                    }

                    @Override
                    public Object value() {
                        return value;
                    }
                };
            }
            return new ParcelableFileAttributes(attributes);
        }

        @Override
        public ParcelableFileAttributes[] newArray(int size) {
            return new ParcelableFileAttributes[size];
        }
    };

    public final FileAttribute<?>[] value;

    public ParcelableFileAttributes(FileAttribute<?>[] value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value.length);
        for (FileAttribute<?> attribute : value) {
            dest.writeString(attribute.name());
            // The cast requires each value to be Serializable; any other value stops the write
            // with a ClassCastException.
            dest.writeSerializable((Serializable) attribute.value());
        }
    }
}
