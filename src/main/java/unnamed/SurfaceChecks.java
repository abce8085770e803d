package unnamed;

import androidx.media3.exoplayer.video.PlaceholderSurface;

import android.view.Surface;

public abstract class SurfaceChecks {

        /**
         * True only for StubSurface instances; a null surface gives false.
         */
        public static boolean isPanelSurface(Surface surface) {
            return surface instanceof PlaceholderSurface;
        }

}
