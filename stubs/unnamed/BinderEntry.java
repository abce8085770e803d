package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/*
 * Stands in for libsu's record of a root service's binder (libsu is not served here): it leaves the
 * registry when the binder's process dies.
 */
public final class BinderEntry implements IBinder.DeathRecipient {
    public final BinderRegistry registry;
    public final IBinder binder;
    public final int requestCode;

    public BinderEntry(BinderRegistry registry, IBinder binder, int requestCode) throws RemoteException {
        this.registry = registry;
        this.binder = binder;
        this.requestCode = requestCode;
        binder.linkToDeath(this, 0);
    }

    @Override
    public void binderDied() {
        registry.binders.remove(requestCode);
    }
}
