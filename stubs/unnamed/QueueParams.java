package unnamed;

import android.media.MediaCodec;

/*
 * Stands in for the parameters of a buffer that media3's asynchronous codec input queue queues.
 */
public final class QueueParams {
    public int index;
    public int size;
    public MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public byte flags;
}
