package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any value that a parcel can hold (a path, a file system, an attribute view, attributes), sent
 * whole and made again on the far side.
 */
public final class ParcelableObject implements Parcelable {
    public static final Parcelable.Creator<ParcelableObject> CREATOR = new Parcelable.Creator<ParcelableObject>() {
        @Override
        public ParcelableObject createFromParcel(Parcel source) {
            return new ParcelableObject(source.readValue(ParcelableObject.class.getClassLoader()));
        }

        @Override
        public ParcelableObject[] newArray(int size) {
            return new ParcelableObject[size];
        }
    };

    public final Object value;

    public ParcelableObject(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }
}
