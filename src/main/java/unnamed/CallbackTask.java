/*
 * Runnable whose kind byte picks one of three actions, reading four untyped slots whose meaning
 * depends on that kind. Kind 0 forwards item, arg and extra to b0 on the owner's c. Kind 1 calls
 * c(false) on the item's b while the popup's x2 flag is set, then may pass the menu item to
 * extra's q. Every other kind removes the subscriptions that one callback binder holds for an id
 * in a service's connection map.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CallbackTask implements Runnable {

    /**
     * Values other than 0 and 1 all take the subscription-removal branch of run().
     */
    public final byte kind;
    public final Object owner;
    public final Object item;
    public final Object arg;
    public final Object extra;

    public CallbackTask(Object owner, Object item, Object arg, Object extra, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public void run() {
        Object extra = this.extra;
        Object owner = this.owner;
        Object item = this.item;
        Object arg = this.arg;
        switch (this.kind) {
            case 0: {
                ((mi) owner).c.b0(item, arg, ((om2) extra));
                return;
            }
            case 1: {
                hz menuPopup = (hz) ((l) owner).d;
                ol2 menuItem = ((ol2) arg);
                gz menuInfo = ((gz) item);
                // x2 is true only while c(false) runs, and a null item skips that step.
                if (menuInfo != null) {
                    menuPopup.x2 = true;
                    menuInfo.b.c(false);
                    menuPopup.x2 = false;
                }

                // The item is passed on only when it is both enabled and has a submenu; otherwise
                // run does nothing more.
                if (menuItem.isEnabled()) {
                    if (menuItem.hasSubMenu()) {
                        ((ll2) extra).q(menuItem, null, 4);
                    }
                }

                return;
            }
            default: {
                String id = ((String) arg);
                IBinder callbackBinder = ((Messenger) ((ak0) item).d).getBinder();
                wj2 service = (wj2) ((ak0) owner).d;
                wd2 connection = (wd2) service.x.get(callbackBinder);
                // A callback binder that isn't registered is logged and ignored, not thrown.
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn\'t registered id=" + id);
                } else {
                    HashMap subscriptions = connection.f;
                    IBinder token = (IBinder) extra;
                    boolean removed = false;
                    try {
                        // A null token drops every callback under the id at once. Otherwise only
                        // entries whose a is the same token object are removed, compared by
                        // identity and not by equals.
                        if (token == null) {
                            removed = subscriptions.remove(id) != null;
                        } else {
                            List callbacks = (List) subscriptions.get(id);
                            if (callbacks != null) {
                                Iterator iterator = callbacks.iterator();
                                while (iterator.hasNext()) {
                                    if (token == ((vz2) iterator.next()).a) {
                                        iterator.remove();
                                        removed = true;
                                    }
                                }

                                // A list left empty is removed, so the id no longer appears in the
                                // map.
                                if (callbacks.size() == 0) {
                                    subscriptions.remove(id);
                                }
                            }
                        }
                    } finally {
                        // y is cleared whether or not the removal throws.
                        service.y = null;
                    }

                    // Also reached when the id was absent or no entry matched the token.
                    if (!removed) {
                        Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
                    }
                }

                return;
            }
        }
    }
}
