package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

/*
 * Stands in for androidx.media's IMediaSession binder interface (hidden there) under the names
 * that its copied proxy, MediaSessionProxy, implements.
 */
public interface MediaSessionInterface extends IInterface {
    boolean isActive() throws RemoteException;

    void registerCallback(PlaybackCallback callback) throws RemoteException;

    void unregisterCallback(PlaybackCallback callback);

    PlaybackStateCompat getPlaybackState() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    int getShuffleMode() throws RemoteException;
}
