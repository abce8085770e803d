package unnamed;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops its service when the action it is registered for, such as a notification's stop action,
 * arrives.
 */
public final class ServiceActionReceiver extends BroadcastReceiver {
    public final Service service;

    public ServiceActionReceiver(Service service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.stopSelf();
    }
}
