/*
 * Declares the remote calls a session callback receives. Each call takes the calling
 * MediaControllerInterface first. Every method except onDisconnect then takes an int seq, followed
 * by call-specific Bundle, int, long, boolean, Surface or IBinder arguments.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Binder interface. Every call names the calling controller, and every call can throw
 * RemoteException if the transaction fails or the remote process is gone.
 */
public interface MediaBrowserCallbackInterface extends IInterface {
    /**
     * Carries only the controller and the sequence number.
     */
    void onAdjustVolume(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * Carries two Bundles, args and extras, alongside the sequence number.
     */
    void onCustomAction(MediaControllerInterface client, int seq, Bundle args, Bundle extras)
            throws RemoteException;

    void onCustomActionDone(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * The only call without a seq argument; it carries the controller alone.
     */
    void onDisconnect(MediaControllerInterface client)
            throws RemoteException;

    /**
     * Delivers a metadata Bundle with the sequence number.
     */
    void onMetadataChanged(MediaControllerInterface client, int seq, Bundle metadata)
            throws RemoteException;

    void onPause(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onPlay(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * Takes a Bundle together with a long value.
     */
    void onPlayFromMediaId(MediaControllerInterface client, int seq, Bundle args, long extras)
            throws RemoteException;

    void onPlayFromSearch(MediaControllerInterface client, int seq, Bundle args)
            throws RemoteException;

    void onPrepareFromUri(MediaControllerInterface client, int seq, Bundle args)
            throws RemoteException;

    void onRegister(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onUnregister(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onRemoveQueueItem(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * Takes a single long value after the sequence number.
     */
    void onSeekTo(MediaControllerInterface client, int seq, long extras)
            throws RemoteException;

    void onSendCommand(MediaControllerInterface client, int seq, Bundle args)
            throws RemoteException;

    /**
     * The boolean carries the enabled state.
     */
    void onSetCaptioningEnabled(MediaControllerInterface client, int seq, boolean enabled)
            throws RemoteException;

    /**
     * Takes a metadata Bundle and a boolean flag, controllable.
     */
    void onSetExtras(MediaControllerInterface client, int seq, Bundle metadata, boolean controllable)
            throws RemoteException;

    void onSetMuted(MediaControllerInterface client, int seq, boolean muted)
            throws RemoteException;

    /**
     * The rating is passed as a plain int.
     */
    void onSetRating(MediaControllerInterface client, int seq, int rating)
            throws RemoteException;

    void onSetRepeatMode(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onSetShuffleMode(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * Takes two values beyond the sequence number: an int controllerKeys and a long
     * visibilityFlags.
     */
    void onSetPlaybackSpeed(MediaControllerInterface client, int seq, int controllerKeys, long visibilityFlags)
            throws RemoteException;

    /**
     * Passes a Surface, which Android can send across a binder because Surface is Parcelable.
     */
    void onSetSurface(MediaControllerInterface client, int seq, Surface enabled)
            throws RemoteException;

    /**
     * The volume is passed as a plain int.
     */
    void onSetVolumeTo(MediaControllerInterface client, int seq, int volume)
            throws RemoteException;

    void onStop(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onSkipToNext(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onSkipToPrevious(MediaControllerInterface client, int seq)
            throws RemoteException;

    void onSkipToQueueItem(MediaControllerInterface client, int seq)
            throws RemoteException;

    /**
     * Passes a raw IBinder plus a boolean force flag.
     */
    void onSetBinder(MediaControllerInterface client, int seq, IBinder next, boolean force)
            throws RemoteException;

    /**
     * Like onSetBinder, but carries an int index and a long position instead of the force flag.
     */
    void onSetBinderAt(MediaControllerInterface client, int seq, IBinder binder, int index, long position)
            throws RemoteException;
}
