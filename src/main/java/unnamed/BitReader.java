package unnamed;

/**
 * Reads a byte array bit by bit, most significant bit first.
 */
public final class BitReader {
    public final byte[] data;
    // Position in bits from the start of data.
    public int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    // Up to 32 bits, as an int whose lowest bit is the last bit read.
    public int readBits(int count) {
        if (bitPosition + count > data.length * 8) {
            throw new IllegalStateException("Reading " + count + " bits at bit " + bitPosition + " runs past the data");
        }
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = data[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1;
            value = value << 1 | bit;
            bitPosition++;
        }
        return value;
    }

    public void skipBits(int count) {
        if (bitPosition + count > data.length * 8) {
            throw new IllegalStateException("Skipping " + count + " bits at bit " + bitPosition + " runs past the data");
        }
        bitPosition += count;
    }
}
