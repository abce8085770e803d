/*
 * Rebuilds RemoteCallback objects from parcels and makes arrays of them; kind is stored but
 * changes neither method.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravenex.hfiles.util.RemoteCallback;

/**
 * CREATOR of RemoteCallback; kind 18 of the app's numbered creators.
 */
public final class RemoteCallbackCreator implements Parcelable.Creator<RemoteCallback> {
    public final byte kind;

    public RemoteCallbackCreator(byte kind) {
        this.kind = kind;
    }

    @Override public final RemoteCallback createFromParcel(Parcel source) {
        // Reading is left entirely to RemoteCallback's parcel constructor, which must consume
        // fields in the order they were written.
        return new RemoteCallback(source);
    }

    @Override public final RemoteCallback[] newArray(int size) {
        return new RemoteCallback[size];
    }
}
