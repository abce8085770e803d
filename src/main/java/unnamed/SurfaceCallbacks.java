/*
 * Forwards surface lifecycle events from either a SurfaceHolder or a TextureView to a
 * SurfaceDisplay. On creation it stores the Surface in host.surface, sends a state event and
 * reports the size. On size changes it reports the new size. On destruction it clears the surface,
 * sends another event and reports 0 by 0. Each callback first checks that the event comes from the
 * holder or texture the host currently uses, and ignores it otherwise.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final SurfaceDisplay host;

    public SurfaceCallbacks(SurfaceDisplay host) {
        this.host = host;
    }
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        SurfaceDisplay host = this.host;
        // Events from a TextureView the host no longer holds, or whose texture has been replaced,
        // are ignored.
        if (host.textureView == null || host.textureView.getSurfaceTexture() != surface) {
            return;
        }
        // The surface is stored first, so the event is sent with host.surface already set.
        host.surface = new Surface(surface);
        host.notifyStateChanged(new SurfaceStateEvent(this, (byte) 2));
        host.setSurfaceSize(width, height);
    }
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        SurfaceDisplay host = this.host;
        if (host.textureView == null || host.textureView.getSurfaceTexture() != surface) {
            return;
        }
        host.setSurfaceSize(width, height);
    }
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        SurfaceDisplay host = this.host;
        if (host.textureView == null || host.textureView.getSurfaceTexture() != surface) {
            // Returning true lets the framework release the SurfaceTexture, including for ignored
            // textures.
            return true;
        }
        host.surface = null;
        host.notifyStateChanged(new SurfaceStateEvent(this, (byte) 3));
        host.setSurfaceSize(0, 0);
        return true;
    }
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        SurfaceDisplay host = this.host;
        if (host.surfaceHolder != holder) {
            return;
        }
        host.surface = holder.getSurface();
        host.notifyStateChanged(new SurfaceStateEvent(this, (byte) 0));
        // surfaceCreated carries no size, so the size is read from the surface frame.
        Rect bounds = holder.getSurfaceFrame();
        host.setSurfaceSize(bounds.width(), bounds.height());
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceDisplay host = this.host;
        if (host.surfaceHolder != holder) {
            return;
        }
        host.setSurfaceSize(width, height);
    }
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceDisplay host = this.host;
        if (host.surfaceHolder != holder) {
            return;
        }
        host.surface = null;
        host.notifyStateChanged(new SurfaceStateEvent(this, (byte) 1));
        host.setSurfaceSize(0, 0);
    }
}
