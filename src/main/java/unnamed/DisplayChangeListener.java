package unnamed;

import android.view.Display;

/**
 * Told the display that video frames are released to, when it changes.
 */
public interface DisplayChangeListener {
    void updateRefreshRate(Display display);
}
