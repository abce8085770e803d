/*
 * Formats the readable bytes of a MINA buffer as space-separated uppercase hex. Two 256-entry
 * lookup tables give each byte value's high and low hex digit.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.apache.mina.core.buffer.IoBuffer;

public abstract class HexUtil {
    public static final byte[] HIGH_NIBBLE_HEX;
    public static final byte[] LOW_NIBBLE_HEX;

    static {
        byte[] chars = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        byte[] highNibble = new byte[256];
        byte[] lowNibble = new byte[256];

        // For i = 0xA7, i >>> 4 is 10, giving 'A', and i & 0xf is 7, giving '7'.
        for (int i = 0; i < 256; i++) {
            highNibble[i] = chars[i >>> 4];
            lowNibble[i] = chars[i & 0xf];
        }

        HIGH_NIBBLE_HEX = highNibble;
        LOW_NIBBLE_HEX = lowNibble;
    }

    public static String toHexPreview(IoBuffer source, int length) {
        if (length < 0) {
            Log2.fail(Strings.concat(length, "length: ", " must be non-negative number"));
            return null;
        }

        // Reads use absolute indexes, so the buffer's position is left unchanged.
        ByteBuffer buffer = source.buf();
        int position = buffer.position();
        int availableCount = buffer.limit() - position;
        int count = Math.min(availableCount, length);

        // No readable bytes, or a length of 0, yields an empty string with no ellipsis.
        if (count == 0) {
            return "";
        }

        final int end = position + count;
        // xx xx xx xx xx xx xx xx...
        StringBuilder builder = new StringBuilder(count * 3 + 6);

        int v = buffer.get(position) & 0xff;
        builder.append((char) HIGH_NIBBLE_HEX[v]);
        builder.append((char) LOW_NIBBLE_HEX[v]);

        for (int i = position + 1; i < end; i++) {
            builder.append(' ');
            v = buffer.get(i) & 0xff;
            builder.append((char) HIGH_NIBBLE_HEX[v]);
            builder.append((char) LOW_NIBBLE_HEX[v]);
        }

        // The ellipsis marks truncation. With two readable bytes 1F A0, length 1 gives "1F..." and
        // length 5 gives "1F A0".
        if (count != availableCount) {
            builder.append("...");
        }
        return builder.toString();
    }
}
