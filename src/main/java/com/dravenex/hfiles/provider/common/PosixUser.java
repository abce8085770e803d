package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.NamedPrincipal;

/**
 * A file's owner: the user's id, and the name when it is known.
 */
public final class PosixUser implements NamedPrincipal, Parcelable, Serializable {
    public static final Parcelable.Creator<PosixUser> CREATOR = new Parcelable.Creator<PosixUser>() {
        @Override
        public PosixUser createFromParcel(Parcel source) {
            return new PosixUser(source.readInt(), source.readString());
        }

        @Override
        public PosixUser[] newArray(int size) {
            return new PosixUser[size];
        }
    };

    public final int id;
    public final String name;

    public PosixUser(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
