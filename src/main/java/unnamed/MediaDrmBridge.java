package unnamed;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/**
 * media3's DRM bridge, as MediaMessageHandler's DRM roles call it.
 */
public interface MediaDrmBridge extends ExoMediaDrm {
}
