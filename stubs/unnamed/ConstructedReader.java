package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's parsers of a sequence (kinds 0 and 3), a set (1 and 4) or an
 * external (made with its parser): each loads as the elements within.
 */
public final class ConstructedReader implements LazyElement {
    public final byte kind;
    public DataCursor parser;

    public ConstructedReader(byte kind) {
        this.kind = kind;
    }

    public ConstructedReader(DataCursor parser) {
        this.kind = 8;
        this.parser = parser;
    }

    @Override
    public Asn1Element load() throws IOException {
        return new ElementSequence(parser.readVector());
    }
}
