/*
 * Collects bytes from ByteStrings and single bytes in order, then copies them into a new
 * ByteString.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.ByteString;

import java.io.ByteArrayOutputStream;

/**
 * Builds a ByteString from pieces.
 */
public final class StringBuilderBase {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public StringBuilderBase append(ByteString string) {
        byte[] array = string.toByteArray();
        bytes.write(array, 0, array.length);
        return this;
    }

    public StringBuilderBase append(byte b) {
        // write(int) keeps only the low eight bits.
        bytes.write(b);
        return this;
    }

    public ByteString build() {
        // The buffer is not reset, so later appends add to the bytes already built.
        return new ByteString(bytes.toByteArray());
    }
}
