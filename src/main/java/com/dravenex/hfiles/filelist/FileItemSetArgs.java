/*
 * Holds a FileItemSet as a dialog's parcelable arguments and writes it through
 * FileItemSet.writeToParcel; each subclass supplies the CREATOR that reads it back.
 */
package com.dravenex.hfiles.filelist;

import android.os.Parcel;

import com.dravenex.hfiles.util.ParcelableArgs;

/**
 * The arguments of a dialog about some files.
 */
public abstract class FileItemSetArgs implements ParcelableArgs {
    public final FileItemSet files;

    protected FileItemSetArgs(FileItemSet files) {
        this.files = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        files.writeToParcel(dest);
    }
}
