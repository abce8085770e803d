package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * The device's IPv4 address on the Wi-Fi network it is joined to, or null when it has none.
     */
    public static String getLocalIpAddress(Context context) {
        Object systemService = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiManager wifiManager = systemService instanceof WifiManager ? (WifiManager) systemService : null;
        if (wifiManager == null) {
            return null;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int address = connectionInfo != null ? connectionInfo.getIpAddress() : 0;
        if (address == 0) {
            return null;
        }
        // WifiInfo gives the address with its first byte lowest.
        return String.format(Locale.ROOT, "%d.%d.%d.%d", address & 255, (address >> 8) & 255,
                (address >> 16) & 255, (address >>> 24) & 255);
    }
}
