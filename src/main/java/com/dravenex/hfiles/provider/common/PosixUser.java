/*
 * A named user that crosses a binder as nothing but its name string.
 */
package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class PosixUser extends PosixPrincipal implements Parcelable {
    public static final Parcelable.Creator<PosixUser> CREATOR = new Parcelable.Creator<PosixUser>() {
        @Override
        public PosixUser createFromParcel(Parcel source) {
            return new PosixUser(source.readString());
        }

        @Override
        public PosixUser[] newArray(int size) {
            return new PosixUser[size];
        }
    };

    public PosixUser(String name) {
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
