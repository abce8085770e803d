/*
 * Reports whether the audio system lists any device whose type code belongs to a fixed set, and
 * that set grows with the platform SDK level. The set is rebuilt on every call to
 * hasBluetoothOutput, so the device lookup always uses the codes allowed at the current SDK level.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableSet;

public abstract class BluetoothAudioUtil {
    private static final ImmutableSet<Integer> bluetoothDeviceTypes() {
        ImmutableSet.Builder<Integer> builder2 = ImmutableSet.builder();
        Integer[] baseTypes = {8, 7};
        builder2.add(baseTypes);
        int sdkInt = Util.SDK_INT;
        // Codes 26 and 27 are added only from SDK 31, and 30 only from SDK 33. On SDK 33 both
        // branches run, so the set holds five codes.
        if (sdkInt >= 31) {
            Integer[] newerTypes = {26, 27};
            builder2.add(newerTypes);
        }
        if (sdkInt >= 33) {
            builder2.add(30);
            return builder2.build();
        }
        return builder2.build();
    }

    public static final boolean hasBluetoothOutput(Context context) {
        Object systemService = context.getSystemService("audio");
        // Calling getClass() throws NullPointerException if the service lookup returned null, so
        // it fails before the cast.
        systemService.getClass();
        AudioDeviceInfo[] devices = ((AudioManager) systemService).getDevices(2);
        ImmutableSet<Integer> bluetoothDeviceTypes = bluetoothDeviceTypes();
        // Returns on the first match; an empty device array gives false.
        for (AudioDeviceInfo audioDeviceInfo : devices) {
            if (bluetoothDeviceTypes.contains(Integer.valueOf(audioDeviceInfo.getType()))) {
                return true;
            }
        }
        return false;
    }
}
