/*
 * Pairs a partial wake lock with a high-performance Wi-Fi lock under one tag; setHeld takes both
 * or drops both. Neither lock is reference counted.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

/**
 * Keeps the CPU and the Wi-Fi radio awake while held, so a server keeps answering with the screen
 * off.
 */
public final class WakeWifiLock {
    public final PowerManager.WakeLock wakeLock;
    public final WifiManager.WifiLock wifiLock;

    public WakeWifiLock(String tag) {
        Context context = ScalarMultiplier.getApplication();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // Without reference counting, setHeld(true) twice and then setHeld(false) once still
        // releases the lock.
        this.wakeLock.setReferenceCounted(false);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, tag);
        this.wifiLock.setReferenceCounted(false);
    }

    public final void setHeld(boolean held) {
        if (held) {
            // Acquired with no timeout, so each lock is held until setHeld(false).
            this.wakeLock.acquire();
            this.wifiLock.acquire();
        } else {
            // The isHeld checks make setHeld(false) do nothing for a lock that is not held.
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            if (this.wifiLock.isHeld()) {
                this.wifiLock.release();
            }
        }
    }
}
