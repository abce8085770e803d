/*
 * Tells whether a throwable is a MediaDrmResetException; null yields false, as instanceof does.
 */
package unnamed;

import android.media.MediaDrmResetException;

public abstract class MediaDrmResetUtils {
    public static boolean isMediaDrmReset(Throwable th) {
        return th instanceof MediaDrmResetException;
    }
}
