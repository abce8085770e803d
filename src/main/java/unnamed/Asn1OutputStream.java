/*
 * Writes DER pieces to an OutputStream and turns its IOExceptions into UncheckedIOException, so
 * encoders can call it without declaring them. The static helpers count the octets that
 * writeIdentifier and writeLength produce, so callers can size their contents before writing them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes DER: identifier octets, definite lengths and contents.
 */
public class Asn1OutputStream {
    public final OutputStream out;

    public Asn1OutputStream(OutputStream out) {
        this.out = out;
    }

    public final void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void write(byte[] bytes) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // A one-octet identifier, written only when the tag is wanted.
    public final void writeTag(int tag, boolean withTag) {
        if (withTag) {
            write(tag);
        }
    }

    /**
     * Tag numbers below 31 fit in the low five bits. Larger ones put 0x1f there and follow it with
     * base-128 digits, with the high bit set on all but the last. For example, tag 200 gives
     * flags|0x1f, 0x81, 0x48.
     */
    public final void writeIdentifier(int flags, int tagNo) {
        if (tagNo < 31) {
            write(flags | tagNo);
            return;
        }
        write(flags | 0x1f);
        for (int shift = (lengthOfIdentifier(tagNo) - 2) * 7; shift > 0; shift -= 7) {
            write(0x80 | (tagNo >>> shift) & 0x7f);
        }
        write(tagNo & 0x7f);
    }

    /**
     * Below 128 the short form is used. Otherwise it writes 0x80 plus the number of length octets,
     * then the length big-endian; for example, 300 gives 0x82, 0x01, 0x2C. Each write keeps only
     * the low eight bits of its value.
     */
    public final void writeLength(int length) {
        if (length < 128) {
            write(length);
            return;
        }
        int count = lengthOfLength(length) - 1;
        write(0x80 | count);
        for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
            write(length >>> shift);
        }
    }

    public final void writeEncoded(int tag, boolean withTag, byte[] contents) {
        writeTag(tag, withTag);
        writeLength(contents.length);
        write(contents);
    }

    public final Asn1SequenceWriter getSequenceWriter() {
        return new Asn1SequenceWriter(this);
    }

    // Everything this stream writes is DER already.
    public final Asn1OutputStream derSubStream() {
        return this;
    }

    /**
     * The count includes the first length octet; 127 gives 1, 128 gives 2 and 256 gives 3.
     */
    public static int lengthOfLength(int length) {
        int count = 1;
        if (length > 127) {
            for (int rest = length; rest != 0; rest >>>= 8) {
                count++;
            }
        }
        return count;
    }

    public static int lengthOfIdentifier(int tagNo) {
        if (tagNo < 31) {
            return 1;
        }
        int count = 2;
        for (int rest = tagNo >>> 7; rest != 0; rest >>>= 7) {
            count++;
        }
        return count;
    }

    // Contents of the given length with their length octets, and a one-octet tag if wanted.
    public static int encodedLength(int contentsLength, boolean withTag) {
        return (withTag ? 1 : 0) + lengthOfLength(contentsLength) + contentsLength;
    }
}
