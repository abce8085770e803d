/*
 * Carries a folder's listed entries across a binder. writeToParcel hands the list to
 * ParcelSlicedList, and the creator reads a ParcelSlicedList back from the parcel and keeps its
 * items.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.util.ParcelSlicedList;

import java.util.List;

import com.dravenex.hfiles.file.FileItem;

/**
 * A folder's entries, with their attributes, as the far side listed them; a long list crosses in
 * slices.
 */
public final class ParcelableDirectoryStream implements Parcelable {
    public static final Parcelable.Creator<ParcelableDirectoryStream> CREATOR = new Parcelable.Creator<ParcelableDirectoryStream>() {
        @Override
        public ParcelableDirectoryStream createFromParcel(Parcel source) {
            // This read must mirror writeToParcel, so both sides go through ParcelSlicedList of
            // FileItem. The entries kept are the list that ParcelSlicedList rebuilt.
            return new ParcelableDirectoryStream(new ParcelSlicedList<FileItem>(source).items);
        }

        @Override
        public ParcelableDirectoryStream[] newArray(int size) {
            return new ParcelableDirectoryStream[size];
        }
    };

    public final List<FileItem> entries;

    public ParcelableDirectoryStream(List<FileItem> entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelSlicedList<FileItem>(entries).writeToParcel(dest, flags);
    }
}
