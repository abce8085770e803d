package unnamed;

import org.bouncycastle.util.Pack;

/**
 * Little-endian shorts in byte arrays, as DecodeParams packs its table rows.
 */
public final class ByteWrapper {
    private ByteWrapper() {
    }

    public static void writeShort(short value, byte[] out, int offset) {
        Pack.shortToLittleEndian(value, out, offset);
    }

    public static short readShort(byte[] in, int offset) {
        return Pack.littleEndianToShort(in, offset);
    }
}
