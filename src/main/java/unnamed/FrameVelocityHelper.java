package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {
    /**
     * This is best-effort: where the platform lacks the method, the velocity hint is dropped.
     */
    public static void setFrameContentVelocity(View view, float frameVelocityPxPerSecond) {
        try {
            view.setFrameContentVelocity(frameVelocityPxPerSecond);
        } catch (LinkageError e) {
            // The method is not available at runtime.
        }
    }
}
