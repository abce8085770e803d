package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's parser of an indefinite-length tagged object: it loads as the
 * tagged object of the elements within.
 */
public final class BerTaggedReader implements LazyElement {
    public final int tagClass;
    public final int tagNo;
    public final DataCursor parser;

    public BerTaggedReader(int tagClass, int tagNo, DataCursor parser) {
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.parser = parser;
    }

    @Override
    public Asn1Element load() throws IOException {
        return parser.readTaggedObject(tagClass, tagNo);
    }
}
