/*
 * Routes an AudioTrack's output to a preferred device; passing null clears any earlier preference.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioTrackRouting {
    public static void setPreferredDevice(AudioTrack track, AudioDeviceInfo deviceInfo) {
        track.setPreferredDevice(deviceInfo == null ? null : deviceInfo);
    }
}
