/*
 * Sends an array of copy options across a binder by writing the whole array as one serializable
 * value, then casting it back when reading.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.file.CopyOption;

/**
 * The options of a copy or move across a binder.
 */
public final class ParcelableCopyOptions implements Parcelable {
    public static final Parcelable.Creator<ParcelableCopyOptions> CREATOR = new Parcelable.Creator<ParcelableCopyOptions>() {
        @Override
        public ParcelableCopyOptions createFromParcel(Parcel source) {
            // The value read must be the array that writeToParcel wrote, or the cast fails. Each
            // option therefore has to be serializable, as the standard option enums are.
            return new ParcelableCopyOptions((CopyOption[]) source.readSerializable());
        }

        @Override
        public ParcelableCopyOptions[] newArray(int size) {
            return new ParcelableCopyOptions[size];
        }
    };

    public final CopyOption[] value;

    public ParcelableCopyOptions(CopyOption[] value) {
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
