package unnamed;

import android.view.Surface;

/*
 * Stands in for ExoPlayerImpl's surface state, which is private there (ExoPlayerImpl itself is
 * package-private): what SurfaceCallbacks2 sets.
 */
public abstract class VideoPlayer {
    public Surface surface;
    public boolean useSurfaceHolder;

    public abstract void setSurface(Surface surface);

    public abstract void updateSurfaceSize(int width, int height);
}
