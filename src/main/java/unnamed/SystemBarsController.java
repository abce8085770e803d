package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets how a window's system bars draw their icons, through androidx's controller for the
 * running API level; the subclasses name the level it was chosen for.
 */
public abstract class SystemBarsController {
    public final WindowInsetsControllerCompat controller;

    public SystemBarsController(Window window) {
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }
}

final class SystemBarsController35 extends SystemBarsController {
    SystemBarsController35(Window window) {
        super(window);
    }
}

final class SystemBarsController30 extends SystemBarsController {
    SystemBarsController30(Window window) {
        super(window);
    }
}

final class SystemBarsController26 extends SystemBarsController {
    SystemBarsController26(Window window) {
        super(window);
    }
}

final class SystemBarsControllerLegacy extends SystemBarsController {
    SystemBarsControllerLegacy(Window window) {
        super(window);
    }
}
