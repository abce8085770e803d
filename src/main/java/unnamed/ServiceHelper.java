package unnamed;

import android.app.Service;

import androidx.core.app.ServiceCompat;

public final class ServiceHelper {
    public static final ServiceHelper instance = new ServiceHelper();

    private ServiceHelper() {
    }

    // The privileged process has nothing more to serve once its service stops: it exits, as
    // libsu's root server does.
    public static void stop() {
        System.exit(0);
    }

    // Leaves the foreground and takes the notification away with it.
    public static void stopForeground(Service service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }
}
