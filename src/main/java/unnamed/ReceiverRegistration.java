package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * A receiver and the context it is registered with, to unregister it there.
 */
public final class ReceiverRegistration {
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverRegistration(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
