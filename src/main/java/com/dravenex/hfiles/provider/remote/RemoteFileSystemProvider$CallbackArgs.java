/*
 * Wraps the outcome of an asynchronous remote call in a ParcelableException, whose parcel form is
 * the only data written.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.util.ParcelableArgs;

/**
 * The outcome of an asynchronous remote call (copy, move, search), in its result bundle.
 */
public final class RemoteFileSystemProvider$CallbackArgs implements ParcelableArgs {
    public static final Parcelable.Creator<RemoteFileSystemProvider$CallbackArgs> CREATOR = new Parcelable.Creator<RemoteFileSystemProvider$CallbackArgs>() {
        @Override
        public RemoteFileSystemProvider$CallbackArgs createFromParcel(Parcel source) {
            // Reading through ParcelableException's own creator keeps the layout that
            // writeToParcel produced. A null error read here means the call succeeded, because
            // throwIfSet then throws nothing.
            return new RemoteFileSystemProvider$CallbackArgs(ParcelableException.CREATOR.createFromParcel(source));
        }

        @Override
        public RemoteFileSystemProvider$CallbackArgs[] newArray(int size) {
            return new RemoteFileSystemProvider$CallbackArgs[size];
        }
    };

    public final ParcelableException errorResult;

    public RemoteFileSystemProvider$CallbackArgs(ParcelableException errorResult) {
        this.errorResult = errorResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the serialized error, which is null on success.
        errorResult.writeToParcel(dest, flags);
    }
}
