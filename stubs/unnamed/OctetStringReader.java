package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DEROctetString;

/*
 * Stands in for BouncyCastle's octet string parsers: a primitive one reads its source, a
 * constructed one joins the octet strings within.
 */
public final class OctetStringReader implements LazyElement {
    public DefiniteStream source;
    public DataCursor parser;

    public OctetStringReader() {
    }

    public OctetStringReader(DataCursor parser) {
        this.parser = parser;
    }

    @Override
    public Asn1Element load() throws IOException {
        if (source != null) {
            return new Asn1Value(new DEROctetString(source.toByteArray()));
        }
        ElementVector parts = parser.readVector();
        ByteArrayOutputStream octets = new ByteArrayOutputStream();
        for (int i = 0; i < parts.count; i++) {
            octets.write(((ASN1OctetString) ((Asn1Value) parts.get(i)).value).getOctets());
        }
        return new Asn1Value(new BEROctetString(octets.toByteArray()));
    }
}
