/*
 * Carries a TimestampValue through a Parcel as epoch seconds followed by nanoseconds, and rebuilds
 * it from the same two fields.
 */
package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import unnamed.TimestampValue;

/**
 * A file time across a binder, to the nanosecond.
 */
public final class ParcelableFileTime implements Parcelable {
    public static final Parcelable.Creator<ParcelableFileTime> CREATOR = new Parcelable.Creator<ParcelableFileTime>() {
        @Override
        public ParcelableFileTime createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes, the long seconds and then the int
            // nanoseconds; 1.5 s after the epoch travels as 1 and 500000000.
            return new ParcelableFileTime(TimestampValue.ofInstant(Instant.ofEpochSecond(source.readLong(), source.readInt())));
        }

        @Override
        public ParcelableFileTime[] newArray(int size) {
            return new ParcelableFileTime[size];
        }
    };

    public final TimestampValue value;

    public ParcelableFileTime(TimestampValue value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Instant instant = value.toInstant();
        // getNano always lies between 0 and 999999999, so it fits an int.
        dest.writeLong(instant.getEpochSecond());
        dest.writeInt(instant.getNano());
    }
}
