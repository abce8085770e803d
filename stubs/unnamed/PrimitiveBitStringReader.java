package unnamed;

import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.asn1.DERBitString;

/*
 * Stands in for BouncyCastle's primitive bit string parser: the count of pad bits, then the bits.
 */
public final class PrimitiveBitStringReader implements LazyElement {
    public final DefiniteStream source;

    public PrimitiveBitStringReader(DefiniteStream source) {
        this.source = source;
    }

    @Override
    public Asn1Element load() throws IOException {
        byte[] contents = source.toByteArray();
        if (contents.length == 0) {
            throw new ASN1Exception("truncated BIT STRING detected");
        }
        return new Asn1Value(new DERBitString(Arrays.copyOfRange(contents, 1, contents.length), contents[0]));
    }
}
