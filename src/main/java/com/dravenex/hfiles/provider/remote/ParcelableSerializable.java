/*
 * Carries one serializable value across a binder through Java serialization, so the far side gets
 * a rebuilt copy rather than the sender's object.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A serializable value, such as a set of open options, across a binder.
 */
public final class ParcelableSerializable implements Parcelable {
    public static final Parcelable.Creator<ParcelableSerializable> CREATOR = new Parcelable.Creator<ParcelableSerializable>() {
        @Override
        public ParcelableSerializable createFromParcel(Parcel source) {
            // The value read back is whatever writeToParcel serialized; the receiver casts it to
            // the type it expects.
            return new ParcelableSerializable(source.readSerializable());
        }

        @Override
        public ParcelableSerializable[] newArray(int size) {
            return new ParcelableSerializable[size];
        }
    };

    public final java.io.Serializable value;

    public ParcelableSerializable(java.io.Serializable value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(value);
    }
}
