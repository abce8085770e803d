/*
 * Packs a set of POSIX permissions into one int, with one bit per enum ordinal, to send it through
 * a Parcel and rebuild an EnumSet from it.
 */
package com.dravenex.hfiles.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

/**
 * A file's mode across a binder: its permission bits.
 */
public final class ParcelablePosixFileMode implements Parcelable {
    public static final Parcelable.Creator<ParcelablePosixFileMode> CREATOR = new Parcelable.Creator<ParcelablePosixFileMode>() {
        @Override
        public ParcelablePosixFileMode createFromParcel(Parcel source) {
            EnumSet<PosixFilePermission> mode = EnumSet.noneOf(PosixFilePermission.class);
            int bits = source.readInt();
            for (PosixFilePermission permission : PosixFilePermission.values()) {
                // Bits above the nine permissions are ignored; an empty set travels as 0 and comes
                // back as an empty EnumSet.
                if ((bits & (1 << permission.ordinal())) != 0) {
                    mode.add(permission);
                }
            }
            return new ParcelablePosixFileMode(mode);
        }

        @Override
        public ParcelablePosixFileMode[] newArray(int size) {
            return new ParcelablePosixFileMode[size];
        }
    };

    public final Set<PosixFilePermission> value;

    public ParcelablePosixFileMode(Set<PosixFilePermission> value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int bits = 0;
        for (PosixFilePermission permission : value) {
            // Bit positions follow enum order, not Unix octal: OWNER_READ, OWNER_WRITE and
            // GROUP_READ are ordinals 0, 1 and 3, giving 1 + 2 + 8 = 11.
            bits |= 1 << permission.ordinal();
        }
        dest.writeInt(bits);
    }
}
