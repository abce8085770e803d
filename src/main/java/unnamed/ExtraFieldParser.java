/*
 * Handles one zip extra field per call, given its id and data size, and updates the mutable
 * holders passed to the constructor. Id 1 is a zip64 field. It is rejected if hasZip64Extra is
 * already set or if it is shorter than minZip64Size. Otherwise its 8-byte little-endian values
 * replace whichever of size, compressed size and offset hold 0xFFFFFFFF. Id 10 is an NTFS field,
 * whose body after 4 skipped bytes goes to NtfsFieldReader with the three time holders. Other ids
 * read nothing.
 */
package unnamed;

import okio.BufferedSource;

public final class ExtraFieldParser implements hl1 {
    public final ne3 hasZip64Extra;
    public final long minZip64Size;
    public final pe3 size;
    public final BufferedSource input;
    public final pe3 compressedSize;
    public final pe3 offset;
    public final qe3 modifiedTime;
    public final qe3 accessedTime;
    public final qe3 createdTime;

    public ExtraFieldParser(ne3 hasZip64Extra, long minZip64Size, pe3 size, BufferedSource input, pe3 compressedSize, pe3 offset, qe3 modifiedTime, qe3 accessedTime, qe3 createdTime) {
        this.hasZip64Extra = hasZip64Extra;
        this.minZip64Size = minZip64Size;
        this.size = size;
        this.input = input;
        this.compressedSize = compressedSize;
        this.offset = offset;
        this.modifiedTime = modifiedTime;
        this.accessedTime = accessedTime;
        this.createdTime = createdTime;
    }

    @Override
    public final Object h(Object fieldId, Object fieldSize) {
        try {
            return parse(fieldId, fieldSize);
        } catch (Throwable t) {
            // The reads' IOException leaves h unchanged although h declares none.
            throw sneakyThrow(t);
        }
    }

    private Object parse(Object fieldId, Object fieldSize) throws java.io.IOException {
        // Throws ClassCastException unless the id is an Integer and the size is a Long.
        int intValue = (Integer) fieldId;
        long longValue = (Long) fieldSize;
        BufferedSource zipInput = this.input;
        if (intValue == 1) {
            ne3 zip64State = this.hasZip64Extra;
            if (zip64State.c) {
                Diagnostics.fail("bad zip: zip64 extra repeated");
                return null;
            }
            // The flag is set before the length check, so even a rejected zip64 field counts as
            // seen.
            zip64State.c = true;
            if (longValue < this.minZip64Size) {
                Diagnostics.fail("bad zip: zip64 extra too short");
                return null;
            }
            // 0xFFFFFFFF marks a value that is stored in the zip64 extra field
            pe3 sizeRef = this.size;
            long oldSize = sizeRef.c;
            // Only marked values consume input, in this order, so if only offset is marked, a
            // single 8-byte value is read for offset.
            sizeRef.c = oldSize == 4294967295L ? zipInput.readLongLe() : oldSize;
            pe3 compressedSizeRef = this.compressedSize;
            long oldCompressedSize = compressedSizeRef.c;
            compressedSizeRef.c = oldCompressedSize == 4294967295L ? zipInput.readLongLe() : oldCompressedSize;
            pe3 offsetRef = this.offset;
            long oldOffset = offsetRef.c;
            offsetRef.c = oldOffset == 4294967295L ? zipInput.readLongLe() : oldOffset;
        } else if (intValue == 10) {
            if (longValue < 4) {
                Diagnostics.fail("bad zip: NTFS extra too short");
                return null;
            }
            zipInput.skip(4L);
            ExtraFields.readExtra(zipInput, (int) (longValue - 4), new NtfsFieldReader(this.modifiedTime, zipInput, this.accessedTime, this.createdTime));
        }
        return nq4.a;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
