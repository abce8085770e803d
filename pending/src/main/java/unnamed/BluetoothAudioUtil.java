package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public abstract class BluetoothAudioUtil {
    /**
     * Five type codes on API 33 and above, four on 31–32, otherwise two.
     */
    private static final jy1 bluetoothDeviceTypes() {
        iy1 builder2 = new iy1();
        Integer[] baseTypes = {8, 7};
        oi0.d(2, baseTypes);
        builder2.d(2);
        // d(2) is called before the raw copy, and b is then advanced by the two copied entries.
        System.arraycopy(baseTypes, 0, builder2.a, builder2.b, 2);
        builder2.b += 2;
        int sdkInt = lr4.a;
        if (sdkInt >= 31) {
            Integer[] newerTypes = {26, 27};
            oi0.d(2, newerTypes);
            builder2.d(2);
            System.arraycopy(newerTypes, 0, builder2.a, builder2.b, 2);
            builder2.b += 2;
        }
        if (sdkInt >= 33) {
            builder2.a(30);
            return builder2.f();
        }
        return builder2.f();
    }

    public static final boolean hasBluetoothOutput(Context context) {
        Object systemService = context.getSystemService("audio");
        // Throws NullPointerException if the audio service is unavailable.
        systemService.getClass();
        // 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are checked.
        AudioDeviceInfo[] devices = ((AudioManager) systemService).getDevices(2);
        by1 bluetoothDeviceTypes = bluetoothDeviceTypes();
        for (AudioDeviceInfo audioDeviceInfo : devices) {
            if (bluetoothDeviceTypes.contains(Integer.valueOf(audioDeviceInfo.getType()))) {
                return true;
            }
        }
        return false;
    }
}
