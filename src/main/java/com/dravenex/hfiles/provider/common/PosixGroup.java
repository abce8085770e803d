/*
 * A named group that crosses a binder as nothing but its name string.
 */
package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class PosixGroup extends PosixPrincipal implements Parcelable {
    public static final Parcelable.Creator<PosixGroup> CREATOR = new Parcelable.Creator<PosixGroup>() {
        @Override
        public PosixGroup createFromParcel(Parcel source) {
            return new PosixGroup(source.readString());
        }

        @Override
        public PosixGroup[] newArray(int size) {
            return new PosixGroup[size];
        }
    };

    public PosixGroup(String name) {
        super(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written; createFromParcel reads it back with readString, a null name
        // comes back as null, and a new field would have to be added on both sides.
        dest.writeString(name);
    }
}
