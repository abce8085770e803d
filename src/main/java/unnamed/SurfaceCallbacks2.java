/*
 * Forwards surface lifecycle events from either a TextureView or a SurfaceView holder to the
 * player. A new surface is attached, size changes are reported, and on destruction the surface is
 * detached and the size reset to 0 by 0. SurfaceHolder events attach or detach only when the
 * player's useSurfaceHolder flag is set, but size updates are reported either way.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallbacks2 implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final VideoPlayer player;

    public SurfaceCallbacks2(VideoPlayer player) {
        this.player = player;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        this.player.setSurface(surface);
        // The Surface wrapping the texture is also kept in player.surface.
        this.player.surface = surface;
        this.player.updateSurfaceSize(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.player.setSurface(null);
        this.player.updateSurfaceSize(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.player.updateSurfaceSize(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.player.updateSurfaceSize(width, height);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.player.useSurfaceHolder) {
            this.player.setSurface(holder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.player.useSurfaceHolder) {
            this.player.setSurface(null);
        }
        // The size is reset even when the holder is not in use, so the player never keeps a stale
        // size.
        this.player.updateSurfaceSize(0, 0);
    }
}
