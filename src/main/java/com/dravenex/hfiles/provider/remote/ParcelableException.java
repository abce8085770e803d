package com.dravenex.hfiles.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

/**
 * The far side's failure of a binder call, written into the reply as an out-parameter; the
 * exception crosses whole, so the caller gets the same type back.
 */
public final class ParcelableException implements Parcelable {
    public static final Parcelable.Creator<ParcelableException> CREATOR = new Parcelable.Creator<ParcelableException>() {
        @Override
        public ParcelableException createFromParcel(Parcel source) {
            ParcelableException exception = new ParcelableException();
            exception.readFromParcel(source);
            return exception;
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };

    public Exception error;

    public void set(Exception error) {
        this.error = error;
    }

    public void setException(Exception error) {
        this.error = error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    // The caller's side: the far side's failure is thrown here as it was thrown there.
    public void throwIfSet() throws IOException {
        if (error instanceof IOException) {
            throw (IOException) error;
        }
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error != null) {
            throw new IOException(error);
        }
    }

    public void readFromParcel(Parcel source) {
        error = (Exception) source.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(error);
    }
}
