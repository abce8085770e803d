/*
 * Receives frame-rendered callbacks from a codec on its own handler and applies each rendered
 * timestamp to the video renderer. handleMessage rebuilds the 64-bit time from the message and
 * passes it to renderToPosition.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class PlaybackMessageHandler implements Handler.Callback {

    public final VideoRenderer player;
    public final Handler handler;

    public PlaybackMessageHandler(VideoRenderer player2, CodecAdapter codec) {
        player = player2;
        handler = MathUtil.createHandler(this);
        codec.setOnFrameRenderedListener(this, handler);
    }

    public void renderToPosition(long id) {
        VideoRenderer player2 = player;
        // Callbacks that reach a handler which is no longer the renderer's listener, or that
        // arrive when there is no codec, are ignored.
        if(this == player2.tunnelingListener) {
            if (player2.codec != null) {
                // Long.MAX_VALUE marks the end of the stream rather than a frame time.
                if (id == Long.MAX_VALUE) {
                    player2.pendingOutputEndOfStream = true;
                } else {
                    try{
                        player2.updateOutputFormatForTime(id);
                        player2.notifyVideoSizeChanged(player2.decodedVideoSize);
                        player2.decoderCounters.renderedOutputBufferCount++;
                        player2.notifyRenderedFirstFrame();
                        player2.onProcessedOutputBuffer(id);
                    } catch(ExoPlaybackException e) {
                        // The error is stored on the renderer rather than thrown out of the
                        // handler callback.
                        player2.pendingPlaybackException = e;
                    }
                }
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        } else {
            int arg = message.arg1;
            int arg2 = message.arg2;
            int sdkInt = MathUtil.sdkInt;
            // The 64-bit value arrives split into its high and low halves.
            long id = ((arg & 0xFFFFFFFFL) << 32 | 0xFFFFFFFFL & arg2);
            renderToPosition(id);
            return true;
        }
    }

}
