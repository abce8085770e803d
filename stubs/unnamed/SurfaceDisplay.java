package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/*
 * Stands in for a media3 player's surface state, which is private there: the surface, its holder or
 * texture view, and what the player does when SurfaceCallbacks reports a change.
 */
public abstract class SurfaceDisplay {
    public Surface surface;
    public SurfaceHolder surfaceHolder;
    public TextureView textureView;

    public abstract void notifyStateChanged(SurfaceStateEvent event);

    public abstract void setSurfaceSize(int width, int height);
}
