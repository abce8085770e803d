package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.NamedPrincipal;

/**
 * A file's group: the group's id, and the name when it is known.
 */
public final class PosixGroup implements NamedPrincipal, Parcelable, Serializable {
    public static final Parcelable.Creator<PosixGroup> CREATOR = new Parcelable.Creator<PosixGroup>() {
        @Override
        public PosixGroup createFromParcel(Parcel source) {
            return new PosixGroup(source.readInt(), source.readString());
        }

        @Override
        public PosixGroup[] newArray(int size) {
            return new PosixGroup[size];
        }
    };

    public final int id;
    public final String name;

    public PosixGroup(int id, String name) {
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
