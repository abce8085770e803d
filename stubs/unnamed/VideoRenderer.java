package unnamed;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.DecoderCounters;

/*
 * Stands in for MediaCodecVideoRenderer's state, which is private there: what
 * PlaybackMessageHandler reads and writes when the codec reports a rendered frame.
 */
public abstract class VideoRenderer {
    public PlaybackMessageHandler tunnelingListener;
    public CodecAdapter codec;
    public boolean pendingOutputEndOfStream;
    public VideoSize decodedVideoSize = VideoSize.UNKNOWN;
    public final DecoderCounters decoderCounters = new DecoderCounters();
    public ExoPlaybackException pendingPlaybackException;

    public abstract void updateOutputFormatForTime(long presentationTimeUs) throws ExoPlaybackException;

    public abstract void notifyVideoSizeChanged(VideoSize size);

    public abstract void notifyRenderedFirstFrame();

    public abstract void onProcessedOutputBuffer(long presentationTimeUs);
}
