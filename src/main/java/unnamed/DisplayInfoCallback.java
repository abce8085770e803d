/*
 * Reports a network type to its DataNetworkSink each time the telephony display info changes.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final DataNetworkSink owner;

    public DisplayInfoCallback(DataNetworkSink dataNetworkSink) {
        this.owner = dataNetworkSink;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 map to 10; every other value, including 0, maps to 5.
        this.owner.setNetworkType((overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 10 : 5);
    }
}
