package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.topjohnwu.superuser.ipc.RootService;

/**
 * A service that libsu runs in the root process: its binder and its stop.
 */
public abstract class BaseService extends RootService {
    // The root process has no Application: the host attaches the service's Context, unless one is
    // given.
    public BaseService(Context base) {
        if (base != null) {
            attachBaseContext(base);
        }
    }

    public abstract IBinder createBinder(Intent intent);

    public abstract void onStopped();

    @Override
    public void onCreate() {
        // The root process would lift the hidden API checks through libhiddenapi.so, which these
        // machines lack: the load throws UnsatisfiedLinkError, and the service runs on without it.
        try {
            HiddenApiBypass.INSTANCE.invoke();
        } catch (UnsatisfiedLinkError e) {
            Log3.warn(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return createBinder(intent);
    }

    @Override
    public void onDestroy() {
        onStopped();
    }

    // Lets go of the service that holder is bound to; its next use connects again.
    public static void stop(BinderHolder holder) {
        synchronized (holder.lock) {
            if (holder.binder != null) {
                holder.binder.asBinder().unlinkToDeath(holder.recipient, 0);
                holder.binder = null;
            }
        }
    }
}
