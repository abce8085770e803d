/*
 * Sends a result listener across a binder as a RemoteCallback, while the listener object itself
 * stays on this side. The far side gets a listener that packs each list of paths into a Bundle
 * under the paths key and delivers it through the callback. This side's callback unpacks the
 * Bundle and calls the original listener.
 */
package com.dravenex.hfiles.provider.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.util.RemoteCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResultListener;

/**
 * The listener of a search across a binder: on the far side, each list of paths found goes back
 * through a callback to the listener of this side.
 */
public final class ParcelablePathListConsumer implements Parcelable {
    public static final Parcelable.Creator<ParcelablePathListConsumer> CREATOR = new Parcelable.Creator<ParcelablePathListConsumer>() {
        @Override
        public ParcelablePathListConsumer createFromParcel(Parcel source) {
            RemoteCallback callback = RemoteCallback.CREATOR.createFromParcel(source);
            return new ParcelablePathListConsumer(paths -> {
                Bundle result = new Bundle();
                // Copying into an ArrayList gives the Bundle a serializable list. The result
                // handed in must be a List, or the cast fails.
                result.putSerializable(KEY_PATHS, new ArrayList<>((List<?>) paths));
                callback.deliverResult(result);
            });
        }

        @Override
        public ParcelablePathListConsumer[] newArray(int size) {
            return new ParcelablePathListConsumer[size];
        }
    };

    private static final String KEY_PATHS = "paths";

    public final ResultListener listener;

    public ParcelablePathListConsumer(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads back the entry that the far side's listener stored under the same key, so both
        // sides have to agree on KEY_PATHS.
        new RemoteCallback(result -> listener.onResult(((Bundle) result).getSerializable(KEY_PATHS)))
                .writeToParcel(dest, flags);
    }
}
