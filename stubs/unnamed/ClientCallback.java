package unnamed;

import android.os.RemoteException;

/*
 * Stands in for a controller's callback in media3's session (not public there): the player state
 * that RemoteCallDispatcher sends it.
 */
public interface ClientCallback {
    void dispatch(int sequence, Subject subject, boolean excludeTimeline, boolean excludeTracks, int version)
            throws RemoteException;
}
