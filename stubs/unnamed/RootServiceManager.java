// Stand-in for libsu's root-side service manager (libsu is not served here), which su's process
// runs: it makes, binds, unbinds and stops the app's root services, the calls of RootServiceStub.
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.topjohnwu.superuser.ipc.RootService;

import java.util.HashMap;

public final class RootServiceManager extends RootServiceStub {
    public final HashMap<ComponentName, RootService> services = new HashMap<>();
    public IBinder client;

    public RootServiceManager() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public void broadcast(int uid) {
        // The real manager announces itself to the app's process by broadcast; here the app holds
        // it already.
    }

    @Override
    public synchronized void stop(int uid, ComponentName name) {
        RootService service = services.remove(name);
        if (service != null) {
            service.onDestroy();
        }
    }

    @Override
    public synchronized void connect(IBinder client) {
        this.client = client;
    }

    @Override
    public synchronized IBinder bind(Intent intent) {
        ComponentName name = intent.getComponent();
        RootService service = services.get(name);
        if (service == null) {
            try {
                service = (RootService) Class.forName(name.getClassName()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            service.attachBaseContext(ScalarMultiplier.getAppContext());
            service.onCreate();
            services.put(name, service);
        }
        return service.onBind(intent);
    }

    @Override
    public synchronized void unbind(ComponentName name) {
        // A bound service stays until it is stopped, as libsu's do.
    }
}
