/*
 * Rebuilds ConfirmDeleteDialogFragment.Args from a parcel by reading its single FileItem2; the
 * FileItem2 class loader lets the parcel find that class, and newArray gives typed arrays.
 */
package com.dravenex.hfiles.viewer.image;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FileItem2;

public final class ConfirmDeleteArgsCreator implements Parcelable.Creator<ConfirmDeleteDialogFragment.Args> {
    @Override
    public ConfirmDeleteDialogFragment.Args createFromParcel(Parcel source) {
        return new ConfirmDeleteDialogFragment.Args((FileItem2) source.readParcelable(FileItem2.class.getClassLoader()));
    }

    @Override
    public ConfirmDeleteDialogFragment.Args[] newArray(int size) {
        return new ConfirmDeleteDialogFragment.Args[size];
    }
}
