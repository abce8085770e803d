package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Binder interface. Every call names the calling ClientTarget, and every call can throw
 * RemoteException if the transaction fails or the remote process is gone.
 */
public interface MediaBrowserCallbackInterface extends IInterface {
    void onAdjustVolume(ClientTarget client, int seq)
            throws RemoteException;

    /**
     * Carries two Bundles, while onCustomActionDone carries only the client and seq.
     */
    void onCustomAction(ClientTarget client, int seq, Bundle args, Bundle extras)
            throws RemoteException;

    void onCustomActionDone(ClientTarget client, int seq)
            throws RemoteException;

    /**
     * The only call with no seq argument.
     */
    void onDisconnect(ClientTarget client)
            throws RemoteException;

    void onMetadataChanged(ClientTarget client, int seq, Bundle metadata)
            throws RemoteException;

    void onPause(ClientTarget client, int seq)
            throws RemoteException;

    void onPlay(ClientTarget client, int seq)
            throws RemoteException;

    /**
     * Passes a Bundle and a long after seq.
     */
    void onPlayFromMediaId(ClientTarget client, int seq, Bundle args, long extras)
            throws RemoteException;

    void onPlayFromSearch(ClientTarget client, int seq, Bundle args)
            throws RemoteException;

    void onPrepareFromUri(ClientTarget client, int seq, Bundle args)
            throws RemoteException;

    void onRegister(ClientTarget client, int seq)
            throws RemoteException;

    void onUnregister(ClientTarget client, int seq)
            throws RemoteException;

    void onRemoveQueueItem(ClientTarget client, int seq)
            throws RemoteException;

    void onSeekTo(ClientTarget client, int seq, long extras)
            throws RemoteException;

    void onSendCommand(ClientTarget client, int seq, Bundle args)
            throws RemoteException;

    void onSetCaptioningEnabled(ClientTarget client, int seq, boolean enabled)
            throws RemoteException;

    void onSetExtras(ClientTarget client, int seq, Bundle metadata, boolean controllable)
            throws RemoteException;

    void onSetMuted(ClientTarget client, int seq, boolean muted)
            throws RemoteException;

    void onSetRating(ClientTarget client, int seq, int rating)
            throws RemoteException;

    /**
     * Repeat and shuffle calls carry no mode value, only the client and seq.
     */
    void onSetRepeatMode(ClientTarget client, int seq)
            throws RemoteException;

    void onSetShuffleMode(ClientTarget client, int seq)
            throws RemoteException;

    /**
     * Passes an int and a long after seq.
     */
    void onSetPlaybackSpeed(ClientTarget client, int seq, int controllerKeys, long visibilityFlags)
            throws RemoteException;

    void onSetSurface(ClientTarget client, int seq, Surface enabled)
            throws RemoteException;

    void onSetVolumeTo(ClientTarget client, int seq, int volume)
            throws RemoteException;

    void onStop(ClientTarget client, int seq)
            throws RemoteException;

    void onSkipToNext(ClientTarget client, int seq)
            throws RemoteException;

    void onSkipToPrevious(ClientTarget client, int seq)
            throws RemoteException;

    void onSkipToQueueItem(ClientTarget client, int seq)
            throws RemoteException;

    /**
     * Passes a binder and a boolean flag.
     */
    void onSetBinder(ClientTarget client, int seq, IBinder next, boolean force)
            throws RemoteException;

    /**
     * Same leading arguments as onSetBinder. An int index and a long position replace the boolean
     * flag.
     */
    void onSetBinderAt(ClientTarget client, int seq, IBinder binder, int index, long position)
            throws RemoteException;
}
