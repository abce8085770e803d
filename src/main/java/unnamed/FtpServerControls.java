/*
 * Starts or stops the FTP server service, depending on the server's current state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dravenex.hfiles.ftpserver.FtpServerService;

public final class FtpServerControls {
    private FtpServerControls() {
    }

    // Starts the server when it is stopped, and stops it otherwise.
    public static void toggle(Context context) {
        Intent intent = new Intent(context, FtpServerService.class);
        // Only STOPPED leads to a start; in STARTING, RUNNING or STOPPING the service is stopped
        // instead.
        if (FtpServerService.stateHolder.getValue() == FtpServerState.STOPPED) {
            // The service is started as a foreground service.
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.stopService(intent);
        }
    }
}
