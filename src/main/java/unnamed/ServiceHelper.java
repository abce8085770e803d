package unnamed;

import android.app.Service;

import androidx.core.app.ServiceCompat;

public final class ServiceHelper {
    private ServiceHelper() {
    }

    // Leaves the foreground and takes the notification away with it.
    public static void stopForeground(Service service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }
}
