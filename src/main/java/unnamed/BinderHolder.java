package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import kotlin.jvm.functions.Function0;

/**
 * A remote interface, connected on first use and kept until its binder dies; then the next use
 * connects again.
 */
public final class BinderHolder {
    public final Object lock = new Object();
    public final Function0 connector;
    public final WeakDeathRecipient recipient = new WeakDeathRecipient(this);
    public IInterface binder;

    public BinderHolder(Function0 connector) {
        this.connector = connector;
    }

    public IInterface get() {
        synchronized (lock) {
            if (binder == null) {
                IInterface connected = (IInterface) connector.invoke();
                try {
                    connected.asBinder().linkToDeath(recipient, 0);
                } catch (RemoteException e) {
                    // Already dead: the caller's call fails, and the next use connects again.
                    return connected;
                }
                binder = connected;
            }
            return binder;
        }
    }
}
