/*
 * Forwards a boolean setting to a media browser callback, with the target's controller stub and
 * the sequence number: kind 0 reports captioning enabled, and any other kind reports muted.
 */
package unnamed;

import android.os.RemoteException;

public final class ResultNotifier implements RemoteResultListener {
	public final byte kind;
	public final ControllerImplBase target;
	public final boolean flag;

	public ResultNotifier(ControllerImplBase target, boolean flag, byte kind) {
		this.kind = kind;
		this.target = target;
		this.flag = flag;
	}

	@Override
	public final void onResult(MediaBrowserCallbackInterface callback, int seq) throws RemoteException {
		byte kind = this.kind;
		boolean flag = this.flag;
		ControllerImplBase target = this.target;
		switch(kind) {
			case 0:
				callback.onSetCaptioningEnabled(target.controllerStub, seq, flag);
				return;
			default:
				callback.onSetMuted(target.controllerStub, seq, flag);
				return;
		}
	}
}
