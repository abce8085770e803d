/*
 * Writes runs of zero bytes through putBytes. The array constructor wraps given bytes, passing
 * true and little-endian order to KeyIvBase.
 */
package unnamed;

import com.hierynomus.protocol.commons.buffer.Endian;

import java.util.Arrays;

public class ZeroPaddedBuffer extends KeyIvBase {
    public static final byte[] TWO_ZEROS = {0, 0};

    public static final byte[] FOUR_ZEROS = {0, 0, 0, 0};

    public final void writeZeros(int developerTag) {
        // A negative count throws NegativeArraySizeException before anything is written.
        byte[] json = new byte[developerTag];
        Arrays.fill(json, (byte) 0);
        putBytes(json, developerTag);
    }

    public final void writeTwoZeros() {
        // The shared zero arrays are passed as they are, with their own lengths.
        putBytes(TWO_ZEROS, 2);
    }

    public final void writeFourZeros() {
        putBytes(FOUR_ZEROS, 4);
    }

    public ZeroPaddedBuffer() {
        super();
    }

    public ZeroPaddedBuffer(byte[] json) {
        super(json, true, Endian.LE);
    }

}
