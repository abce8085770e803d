package unnamed;

import android.os.Handler;

/*
 * Stands in for media3's MediaCodecAdapter as its renderer's copy calls it: frame-rendered
 * callbacks go to PlaybackMessageHandler on its handler.
 */
public interface CodecAdapter {
    void setOnFrameRenderedListener(PlaybackMessageHandler listener, Handler handler);
}
