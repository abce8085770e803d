package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.BERBitString;

/*
 * Stands in for BouncyCastle's constructed bit string parser: it joins the bit strings within;
 * the last one's pad bits are the whole's.
 */
public final class BitStringReader implements LazyElement {
    public final DataCursor parser;

    public BitStringReader(DataCursor parser) {
        this.parser = parser;
    }

    @Override
    public Asn1Element load() throws IOException {
        ElementVector parts = parser.readVector();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int padBits = 0;
        for (int i = 0; i < parts.count; i++) {
            ASN1BitString part = (ASN1BitString) ((Asn1Value) parts.get(i)).value;
            bytes.write(part.getBytes());
            padBits = part.getPadBits();
        }
        return new Asn1Value(new BERBitString(bytes.toByteArray(), padBits));
    }
}
