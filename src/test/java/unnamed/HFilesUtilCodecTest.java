/*
 * Checks HFilesUtil's clamp helpers and its little-endian byte codecs. The clamps return the
 * nearest bound for a value outside the range and throw IllegalArgumentException when the range is
 * empty. The codecs write and read values at a given offset in a byte array, low byte first, and
 * convert file times to and from milliseconds.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.ranges.IntRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HFilesUtilCodecTest {
    @Test
    public void clampsKeepValuesInsideTheRangeAndRejectAnEmptyOne() {
        assertEquals(0, HFilesUtil.clampInt(-5, 0, 10));
        assertEquals(10, HFilesUtil.clampInt(15, 0, 10));
        assertEquals(7, HFilesUtil.clampInt(7, 0, 10));
        // The upper bound itself is kept, with no overflow at Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, HFilesUtil.clampLong(Long.MAX_VALUE, 0L, Long.MAX_VALUE));
        assertEquals(-1L, HFilesUtil.clampLong(-9L, -1L, 1L));
        assertEquals(1.0F, HFilesUtil.clampFloat(3.5F, 0.0F, 1.0F), 0.0F);
        assertEquals(0.25F, HFilesUtil.clampFloat(0.25F, 0.0F, 1.0F), 0.0F);
        // rangeUntil(0, 5) is 0..4, so 9 is clamped to 4, not 5.
        assertEquals(4, HFilesUtil.clampToRange(9, HFilesUtil.rangeUntil(0, 5)));
        assertEquals(0, HFilesUtil.clampToRange(-3, new IntRange(0, 4)));

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> HFilesUtil.clampInt(1, 5, 4));
        // The message names both bounds, the maximum first.
        assertEquals("Cannot coerce value to an empty range: maximum 4 is less than minimum 5.", error.getMessage());
        error = assertThrows(IllegalArgumentException.class, () -> HFilesUtil.clampLong(1L, 5L, 4L));
        assertEquals("Cannot coerce value to an empty range: maximum 4 is less than minimum 5.", error.getMessage());
        assertThrows(IllegalArgumentException.class, () -> HFilesUtil.clampFloat(1.0F, 2.0F, 1.0F));
        // rangeUntil(0, 0) is empty: 0..-1.
        error = assertThrows(IllegalArgumentException.class,
                () -> HFilesUtil.clampToRange(0, HFilesUtil.rangeUntil(0, 0)));
        assertEquals("Cannot coerce value to an empty range: 0..-1.", error.getMessage());
    }

    @Test
    public void littleEndianWritesPutTheLowByteFirstAndReadsGiveThemBack() {
        byte[] data = new byte[8];
        // Only the low 16 bits of 0x12345 are written, at offsets 1 and 2; the 1 above them is
        // dropped, and the neighbouring bytes stay 0.
        HFilesUtil.writeUint16LE(0x12345L, 1, data);
        assertArrayEquals(new byte[] {0, 0x45, 0x23, 0, 0, 0, 0, 0}, data);
        assertEquals(0x2345, HFilesUtil.readUint16LE(data, 1));
        // Two 0xFF bytes read as 65535, not -1, so the result is unsigned.
        assertEquals(0xffff, HFilesUtil.readUint16LE(new byte[] {-1, -1}, 0));

        // Only the low 32 bits, 0x87654321, are written; the leading 1 is dropped.
        HFilesUtil.writeUint32LE(0x1_8765_4321L, 0, data);
        assertArrayEquals(new byte[] {0x21, 0x43, 0x65, (byte) 0x87}, java.util.Arrays.copyOf(data, 4));
        // The top byte lands in the sign bit.
        assertEquals(0x87654321, HFilesUtil.readInt32LE(data, 0));

        // readUint32LE takes eight bytes: an unsigned low word and a high word above it.
        HFilesUtil.writeUint64LE(0x01020304_F0E0D0C0L, 0, data);
        assertArrayEquals(new byte[] {(byte) 0xC0, (byte) 0xD0, (byte) 0xE0, (byte) 0xF0, 4, 3, 2, 1}, data);
        // The eight bytes come back as the same long: the low word 0xF0E0D0C0 has its top bit set,
        // yet it is not sign-extended into the high word.
        assertEquals(0x01020304_F0E0D0C0L, HFilesUtil.readUint32LE(data, 0));
    }

    @Test
    public void fileTimesRoundTripAsMillisecondsSince1970() {
        byte[] data = new byte[10];
        // 1_700_000_000_123 ms after 1970; adding 11_644_473_600_000 ms moves the origin to 1601
        // and gives 13_344_473_600_123 ms, which times 10_000 is 133_444_736_001_230_000 units.
        long time = 1_700_000_000_123L;
        // Written at offset 2, the eight bytes fill positions 2 to 9 of the ten.
        HFilesUtil.writeFileTime(time, 2, data);
        // 100 ns units since 1601.
        assertEquals((time + 11_644_473_600_000L) * 10_000L, HFilesUtil.readUint32LE(data, 2));
        // readFileTime undoes both steps and returns the exact millisecond.
        assertEquals(time, HFilesUtil.readFileTime(data, 2));

        // 0 is written as 0 but reads back as 1601.
        HFilesUtil.writeFileTime(0L, 0, data);
        assertEquals(0L, HFilesUtil.readUint32LE(data, 0));
        assertEquals(-11_644_473_600_000L, HFilesUtil.readFileTime(data, 0));
    }
}
