package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.protocol.commons.buffer.Endian;

import java.nio.charset.Charset;

/**
 * smbj's byte buffer, little-endian unless told, under the names that the NTLM and SMB messages
 * write with.
 */
public class KeyIvBase extends Buffer<KeyIvBase> {
    public KeyIvBase() {
        super(Endian.LE);
    }

    // Wraps the data; the flag of the older constructor changes nothing here.
    public KeyIvBase(byte[] data, boolean wrapped, Endian endian) {
        super(data, endian);
    }

    public final void putBytes(byte[] bytes, int length) {
        putRawBytes(bytes, 0, length);
    }

    public final void writeBytes(byte[] bytes, int length) {
        putRawBytes(bytes, 0, length);
    }

    public final void writeByte(byte value) {
        putByte(value);
    }

    public final void writeShort(int value) {
        putUInt16(value);
    }

    public final void writeInt(long value) {
        putUInt32(value);
    }

    public final void writeString(String value, Charset charset) {
        putString(value, charset);
    }

    public final byte[] toByteArray() {
        return getCompactData();
    }
}
