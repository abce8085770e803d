/*
 * Service that gives each binding client a new RemoteServiceFactory as its binder and stops
 * ServiceHelper when the service stops.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

public final class RemoteBinderService extends BaseService {

    public RemoteBinderService() {
        super(null);
    }

    @Override
    public IBinder createBinder(Intent intent) {
        // Throws NullPointerException on a null intent.
        intent.getClass();
        return new RemoteServiceFactory();
    }

    @Override
    public void onStopped() {
        ServiceHelper.instance.getClass();
        ServiceHelper.stop();
    }
}
