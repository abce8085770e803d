package unnamed;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Reads the records of a zip extra field: each is an id and a size, then its data, which block
 * reads as far as it knows it; the rest of a record is skipped.
 */
public final class ExtraFields {
    private ExtraFields() {
    }

    public static void readExtra(BufferedSource input, int extraSize, hl1 block) throws IOException {
        long remaining = extraSize;
        while (remaining != 0) {
            if (remaining < 4) {
                throw new IOException("bad zip: truncated header in extra field");
            }
            int headerId = input.readShortLe() & 0xffff;
            long dataSize = input.readShortLe() & 0xffffL;
            remaining -= 4;
            if (remaining < dataSize) {
                throw new IOException("bad zip: truncated value in extra field");
            }
            input.require(dataSize);
            long sizeBefore = input.getBuffer().size();
            block.h(headerId, dataSize);
            long read = sizeBefore - input.getBuffer().size();
            if (read > dataSize) {
                throw new IOException("unsupported zip: too many bytes processed for " + headerId);
            }
            input.skip(dataSize - read);
            remaining -= dataSize;
        }
    }
}
