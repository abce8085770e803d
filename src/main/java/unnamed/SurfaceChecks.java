/*
 * Reports whether a Surface is a media3 PlaceholderSurface; null yields false.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.exoplayer.video.PlaceholderSurface;

public abstract class SurfaceChecks {

        public static boolean isPanelSurface(Surface surface) {
            return surface instanceof PlaceholderSurface;
        }

}
