/*
 * Reacts to a remote binder's death by unlinking the holder's recipient and clearing its binder.
 * The holder is referenced only weakly, so this recipient does not keep it alive, and if the
 * holder is gone nothing happens.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.ref.WeakReference;

public final class WeakDeathRecipient
    implements IBinder.DeathRecipient
{

    public final WeakReference owner;

    public WeakDeathRecipient(BinderHolder holder)
    {
        owner = new WeakReference(holder);
    }

    @Override
    public final void binderDied()
    {
        BinderHolder holder = (BinderHolder)owner.get();
        if(holder != null)
        {
            synchronized(holder.lock)
            {
                IInterface binder = holder.binder;
                // getClass throws NullPointerException if binder is already null.
                binder.getClass();
                binder.asBinder().unlinkToDeath(holder.recipient, 0);
                holder.binder = null;
            }
            return;
        }
    }
}
