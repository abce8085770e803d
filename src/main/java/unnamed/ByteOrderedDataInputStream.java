/*
 * Reads primitive values from a wrapped stream in a switchable byte order and counts the bytes
 * consumed in position. Multi-byte integer reads fetch single bytes from the DataInputStream and
 * assemble them according to byteOrder, which starts big-endian and may be changed between reads.
 * Float and double reuse those integer paths. length holds the total size when it is known. mark,
 * reset and skipBytes throw, so skipping goes through skipFully, which keeps position in step.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    public final DataInputStream stream;
    /**
     * Consulted on every multi-byte integer read, so changing it affects all later readShort,
     * readInt and readLong calls.
     */
    public ByteOrder byteOrder;
    public int length;
    /**
     * Bytes consumed so far, advanced by each read method and by skipFully.
     */
    public int position;
    /**
     * Scratch space for skipFully, allocated on first need and reused afterwards.
     */
    public byte[] buffer;

    public ByteOrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
        this.length = bytes.length;
    }

    public ByteOrderedDataInputStream(InputStream inputStream) {
        this(inputStream, 0);
    }

    public ByteOrderedDataInputStream(InputStream inputStream, int i) {
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        this.stream = dataInputStream;
        // Marks the wrapped stream at its start with a zero read limit, while this class's own
        // mark and reset still throw.
        dataInputStream.mark(0);
        this.position = 0;
        this.byteOrder = byteOrder;
        // Wrapping another instance copies its known length, and any other stream leaves length
        // unknown as -1.
        if (inputStream instanceof ByteOrderedDataInputStream) {
            this.length = ((ByteOrderedDataInputStream) inputStream).length;
        } else {
            this.length = -1;
        }
    }

    /**
     * Skips exactly count bytes or throws EOFException, and adds them to position only once all
     * are skipped. A count of zero or less does nothing.
     */
    public final void skipFully(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            int remaining = count - skipped;
            DataInputStream dataInputStream = this.stream;
            int skip = (int) dataInputStream.skip(remaining);
            // skip may return 0 without being at the end of the stream, so this falls back to
            // reading into the scratch buffer, and only a -1 from that read is treated as end of
            // stream.
            if (skip <= 0) {
                if (this.buffer == null) {
                    this.buffer = new byte[8192];
                }
                skip = dataInputStream.read(this.buffer, 0, Math.min(8192, remaining));
                if (skip == -1) {
                    throw new EOFException(Strings.concat(count, "Reached EOF while skipping ", " bytes."));
                }
            }
            skipped += skip;
        }
        this.position += skipped;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        // position advances before the read, so the byte is counted even when read returns -1 at
        // the end.
        this.position++;
        return this.stream.read();
    }

    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.stream.readBoolean();
    }

    public final byte readByte() throws IOException {
        this.position++;
        // At end of stream, Log2.endOfStream() is called and 0 is returned if that call comes
        // back.
        int read = this.stream.read();
        if (read >= 0) {
            return (byte) read;
        }
        Log2.endOfStream();
        return (byte) 0;
    }

    public final char readChar() throws IOException {
        this.position += 2;
        // DataInputStream.readChar always reads big-endian, so byteOrder does not affect this
        // value.
        return this.stream.readChar();
    }

    public final double readDouble() throws IOException {
        // Reuses readLong, so the bit pattern follows byteOrder.
        return Double.longBitsToDouble(readLong());
    }

    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public final void readFully(byte[] bytes) throws IOException {
        this.position += bytes.length;
        this.stream.readFully(bytes);
    }

    public final int readInt() throws IOException {
        this.position += 4;
        DataInputStream dataInputStream = this.stream;
        int read = dataInputStream.read();
        int read2 = dataInputStream.read();
        int read3 = dataInputStream.read();
        int read4 = dataInputStream.read();
        // A -1 from any read sets the sign bit of the OR, so this one check catches end of stream
        // on any of the four bytes.
        int combined = read | read2 | read3 | read4;
        if (combined < 0) {
            Log2.endOfStream();
            return 0;
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Example: the bytes 01 02 03 04 give 0x04030201 here and 0x01020304 in the big-endian
            // branch below.
            return (read4 << 24) + (read3 << 16) + (read2 << 8) + read;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (read << 24) + (read2 << 16) + (read3 << 8) + read4;
        }
        // Reached only when byteOrder is neither constant, for example when it is null.
        Diagnostics.failWith("Invalid byte order: ", byteOrder);
        return 0;
    }

    public final String readLine() {
        // Line reading is not provided, so callers always get null.
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    public final long readLong() throws IOException {
        this.position += 8;
        DataInputStream dataInputStream = this.stream;
        // Each byte is held as a long so that shifts of 32 to 56 bits are not reduced modulo 32,
        // as int shifts would be.
        long read = dataInputStream.read();
        long read2 = dataInputStream.read();
        long read3 = dataInputStream.read();
        long read4 = dataInputStream.read();
        long read5 = dataInputStream.read();
        long read6 = dataInputStream.read();
        long read7 = dataInputStream.read();
        long read8 = dataInputStream.read();
        if ((read | read2 | read3 | read4 | read5 | read6 | read7 | read8) < 0) {
            Log2.endOfStream();
            return 0L;
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (read8 << 56) + (read7 << 48) + (read6 << 40) + (read5 << 32) + (read4 << 24) + (read3 << 16) + (read2 << 8) + read;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (read << 56) + (read2 << 48) + (read3 << 40) + (read4 << 32) + (read5 << 24) + (read6 << 16) + (read7 << 8) + read8;
        }
        Diagnostics.failWith("Invalid byte order: ", byteOrder);
        return 0L;
    }

    public final short readShort() throws IOException {
        this.position += 2;
        DataInputStream dataInputStream = this.stream;
        int read = dataInputStream.read();
        int read2 = dataInputStream.read();
        if ((read | read2) < 0) {
            Log2.endOfStream();
            return (short) 0;
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The cast keeps the low 16 bits, so the bytes FF FF give -1 here, while
            // readUnsignedShort returns 65535 for the same bytes.
            return (short) ((read2 << 8) + read);
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((read << 8) + read2);
        }
        Diagnostics.failWith("Invalid byte order: ", byteOrder);
        return (short) 0;
    }

    public final String readUTF() throws IOException {
        this.position += 2;
        return this.stream.readUTF();
    }

    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.stream.readUnsignedByte();
    }

    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        DataInputStream dataInputStream = this.stream;
        int read = dataInputStream.read();
        int read2 = dataInputStream.read();
        if ((read | read2) < 0) {
            Log2.endOfStream();
            return 0;
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (read2 << 8) + read;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (read << 8) + read2;
        }
        Diagnostics.failWith("Invalid byte order: ", byteOrder);
        return 0;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    /**
     * Callers skip with skipFully instead, which keeps position in step.
     */
    public final int skipBytes(int i) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    public final void readFully(byte[] bytes, int offset, int count) throws IOException {
        this.position += count;
        this.stream.readFully(bytes, offset, count);
    }

    @Override
    public final int read(byte[] bytes, int offset, int count) throws IOException {
        // position grows by the count actually returned, which can be fewer than count.
        int read = this.stream.read(bytes, offset, count);
        this.position += read;
        return read;
    }
}
