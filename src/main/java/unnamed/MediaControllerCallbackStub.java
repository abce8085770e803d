/*
 * Receives media controller callbacks over Binder and forwards some of them to a
 * MediaControllerCallback through dispatch(code, argument, extras). onTransact checks the
 * interface token for each known code and reads any payload. It then either forwards the event or
 * drops it after reading. Unrecognised codes go to the Binder base class. Because the callback is
 * held weakly, every event is dropped silently once it has been collected.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements PlaybackCallback {
	/**
	 * Held weakly, so the stub never keeps the callback reachable; each forward checks get() for
	 * null first.
	 */
	public final WeakReference callbackRef;

	public MediaControllerCallbackStub(MediaControllerCallback callback) {
		// Registers this object as the local implementation for the descriptor, so
		// queryLocalInterface in the same process returns it directly.
		attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
		callbackRef = new WeakReference(callback);
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final void onPlaybackStateChanged(PlaybackStateCompat state) {
		MediaControllerCallback callback = (MediaControllerCallback) callbackRef.get();
		if (callback != null) {
			// The dispatch code here is 2, while the transaction that delivers this event is code
			// 3.
			callback.dispatch(2, state, null);
		}
	}

	@Override
	public final void onRepeatModeChanged(int repeatMode) {
		MediaControllerCallback callback = (MediaControllerCallback) callbackRef.get();
		if (callback != null) {
			callback.dispatch(12, repeatMode, null);
		}
	}

	@Override
	public final void onShuffleModeChanged(int shuffleMode) {
		MediaControllerCallback callback = (MediaControllerCallback) callbackRef.get();
		if (callback != null) {
			callback.dispatch(9, shuffleMode, null);
		}
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// 1598968902 is Binder's INTERFACE_TRANSACTION; for it the switch is skipped and the
		// method replies with the descriptor at the end.
		if (code != 1598968902) {
			boolean enabled = false;
			switch (code) {
				// Codes 6, 7 and 8 read a nullable CharSequence, Bundle or ParcelableVolumeInfo
				// and discard it, returning false; the leading int marks whether the object is
				// present.
				case 6:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					if (data.readInt() != 0) {
						TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
					}
					CallbackSupport.ignore();
					return false;
				case 7:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					if (data.readInt() != 0) {
						Bundle.CREATOR.createFromParcel(data);
					}
					CallbackSupport.ignore();
					return false;
				case 8:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					if (data.readInt() != 0) {
						ParcelableVolumeInfo.CREATOR.createFromParcel(data);
					}
					CallbackSupport.ignore();
					return false;
				case 9:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					onShuffleModeChanged(data.readInt());
					return true;
				// The int is read as a boolean, so any non-zero value forwards true.
				case 11:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					if (data.readInt() != 0) {
						enabled = true;
					}
					MediaControllerCallback callback = (MediaControllerCallback) callbackRef.get();
					if (callback != null) {
						callback.dispatch(11, enabled, null);
					}
					return true;
				case 12:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					onRepeatModeChanged(data.readInt());
					return true;
				case 13:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					// Code 13 carries no payload and forwards a bare dispatch with null arguments.
					MediaControllerCallback callback2 = (MediaControllerCallback) callbackRef.get();
					if (callback2 != null) {
						callback2.dispatch(13, null, null);
					}
					return true;
				// A zero marker forwards a null state instead of reading one from the parcel.
				case 3:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					onPlaybackStateChanged(data.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(data) : null);
					return true;
				// Codes 4 and 5 read metadata or a queue list and forward nothing.
				case 4:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					if (data.readInt() != 0) {
						MediaMetadataCompat.CREATOR.createFromParcel(data);
					}
					CallbackSupport.ignore();
					return false;
				case 5:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR);
					CallbackSupport.ignore();
					return false;
				// Code 10 consumes its int and reports success without forwarding anything.
				case 10:
					data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
					data.readInt();
					return true;
				// Codes 1 and 2 and all unrecognised codes are resolved in this inner switch.
				default:
					switch (code) {
						case 1:
							data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
							// The event name must be read before the extras marker, matching the
							// order in which the sender wrote the parcel.
							String event = data.readString();
							Bundle extras;
							if (data.readInt() != 0) {
								extras = (Bundle) Bundle.CREATOR.createFromParcel(data);
							} else {
								extras = null;
							}
							MediaControllerCallback callback3 = (MediaControllerCallback) callbackRef.get();
							if (callback3 != null) {
								callback3.dispatch(1, event, extras);
							}
							return true;
						case 2:
							data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
							CallbackSupport.ignore();
							return false;
						default:
							// Codes matched by neither switch are left to Binder's default
							// handling.
							return super.onTransact(code, data, reply, flags);
					}
			}
		}
		// Reached only for the interface query; the caller compares this descriptor against the
		// one it expects.
		reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
		return true;
	}
}
