package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1Primitive;

/*
 * Stands in for the reading helpers of BouncyCastle's ASN1InputStream, which are not public there:
 * a tag's number, and a primitive from its contents, which BouncyCastle builds from their DER.
 */
public final class Asn1Decoding {
    private Asn1Decoding() {
    }

    // Numbers of 31 and more follow the first byte, seven bits a byte, high bit set but on the last.
    public static int readTagNumber(InputStream in, int tag) throws IOException {
        int tagNo = tag & 0x1f;
        if (tagNo != 0x1f) {
            return tagNo;
        }
        int b = in.read();
        if (b < 31) {
            if (b < 0) {
                throw new EOFException("EOF found inside tag value.");
            }
            throw new ASN1Exception("corrupted stream - high tag number < 31 found");
        }
        tagNo = b & 0x7f;
        if (tagNo == 0) {
            throw new ASN1Exception("corrupted stream - invalid high tag number found");
        }
        while ((b & 0x80) != 0) {
            if (tagNo >>> 24 != 0) {
                throw new ASN1Exception("Tag number more than 31 bits");
            }
            b = in.read();
            if (b < 0) {
                throw new EOFException("EOF found inside tag value.");
            }
            tagNo = (tagNo << 7) | (b & 0x7f);
        }
        return tagNo;
    }

    public static Asn1Element createPrimitive(int tagNo, DefiniteStream contents, byte[] tmpBuffer) throws IOException {
        // Unlike BouncyCastle, which decodes the contents directly by tag number and may reuse
        // tmpBuffer, this stub ignores tmpBuffer and rewraps the contents with tag and definite
        // length as DER for ASN1Primitive.fromByteArray to parse.
        byte[] bytes = contents.toByteArray();
        ByteArrayOutputStream der = new ByteArrayOutputStream(bytes.length + 8);
        if (tagNo < 31) {
            der.write(tagNo);
        } else {
            der.write(0x1f);
            int shift = 28;
            while (shift > 0 && tagNo >>> shift == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                der.write(0x80 | (tagNo >>> shift) & 0x7f);
            }
            der.write(tagNo & 0x7f);
        }
        if (bytes.length < 128) {
            der.write(bytes.length);
        } else {
            int octets = (39 - Integer.numberOfLeadingZeros(bytes.length)) / 8;
            der.write(0x80 | octets);
            for (int shift = (octets - 1) * 8; shift >= 0; shift -= 8) {
                der.write(bytes.length >>> shift);
            }
        }
        der.write(bytes);
        try {
            return new Asn1Value(ASN1Primitive.fromByteArray(der.toByteArray()));
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
