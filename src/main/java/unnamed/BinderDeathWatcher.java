/*
 * Death recipient for one remote client. It holds the client's process name, uid and pid, a
 * RemoteUserInfo built from them, a bindings map that starts empty, and a death handler.
 * binderDied is called on a binder thread, so it posts an ak task to host.X instead of doing the
 * work there.
 */
package unnamed;

import android.os.IBinder;

import androidx.media.MediaSessionManager.RemoteUserInfo;

import java.util.HashMap;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {
    public vd2 listener;
    public final RemoteUserInfo clientInfo;
    
    public final wj2 host;
    public final HashMap bindings;
    public final String processName;
    public final int uid;
    public final int pid;
    public final ak0 deathHandler;

	public BinderDeathWatcher(wj2 host, String processName, int uid, int pid, ak0 deathHandler) {
		this.host = host;
		this.bindings = new HashMap();
		this.processName = processName;
		this.uid = uid;
		this.pid = pid;
		// RemoteUserInfo takes pid before uid, the reverse of this constructor's order.
		this.clientInfo = new RemoteUserInfo(processName, pid, uid);
		this.deathHandler = deathHandler;
	}

	@Override
	public final void binderDied() {
		this.host.X.post(new ak(this, (byte) 16));
	}
}
