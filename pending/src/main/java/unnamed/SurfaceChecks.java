package unnamed;

import android.view.Surface;

public abstract class SurfaceChecks {

        /**
         * True only for StubSurface instances; a null surface gives false.
         */
        public static boolean isPanelSurface(Surface surface) {
            return surface instanceof StubSurface;
        }

}
