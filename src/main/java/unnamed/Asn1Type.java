/*
 * Builds an instance of the wrapped class from a full DER encoding. It skips the identifier, reads
 * and checks the length, then passes only the contents to the class's byte[] constructor.
 */
package unnamed;

import java.io.IOException;

/**
 * One of the app's own ASN.1 string types: builds it from a DER encoding's contents.
 */
public final class Asn1Type {
    public final Class type;
    // The index the type was registered under.
    public final byte index;

    public Asn1Type(Class type, byte index) {
        this.type = type;
        this.index = index;
    }

    public Asn1Encodable fromByteArray(byte[] encoding) throws IOException {
        int pos = 1;
        // A low-bits value of 0x1f marks a multi-octet tag, so the loop skips octets up to and
        // including the first one without the high bit.
        if ((encoding[0] & 0x1f) == 0x1f) {
            while ((encoding[pos++] & 0x80) != 0) {
            }
        }
        int length = encoding[pos++] & 0xff;
        if (length > 127) {
            int count = length & 0x7f;
            length = 0;
            while (count-- > 0) {
                length = (length << 8) | (encoding[pos++] & 0xff);
            }
        }
        // Rejects an encoding whose stated length disagrees with the bytes left, for example a
        // length of 5 with only 4 bytes after the header.
        if (length != encoding.length - pos) {
            throw new IOException("corrupted stream - out of bounds length found: " + length);
        }
        byte[] contents = new byte[length];
        System.arraycopy(encoding, pos, contents, 0, length);
        try {
            // The class needs a public constructor that takes a byte[]; any reflection failure
            // comes back as an IOException.
            return (Asn1Encodable) type.getConstructor(byte[].class).newInstance((Object) contents);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
