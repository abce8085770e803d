/*
 * Most methods take a buffer index: z pairs it with size, time and flags, g with CryptoInfo and
 * time, f with a render flag and v with a timestamp. q and t map an index to a ByteBuffer, and c
 * fills a BufferInfo and returns an int.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.nio.ByteBuffer;

// A wrapper around MediaCodec.
public interface ke2 {
    void a();

    int c(MediaCodec.BufferInfo bufferInfo);

    void f(int index, boolean render);

    void flush();

    void g(int index, CryptoInfo cryptoInfo, long timeUs);

    void k(int value);

    MediaFormat n();

    ByteBuffer q(int index);

    void r(Surface surface);

    void s(Bundle params);

    ByteBuffer t(int index);

    void v(int index, long timestamp);

    int w();

    void x(MediaCodecAdapter.OnFrameRenderedListener listener, Handler handler);

    void z(int index, int size, long timeUs, int flags);
}
