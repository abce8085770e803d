package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's parser of a definite-length tagged object: it loads as the tagged
 * object of the elements within.
 */
public final class DlTaggedReader implements LazyElement {
    public final int tagClass;
    public final int tagNo;
    public final boolean constructed;
    public final DataCursor parser;

    public DlTaggedReader(int tagClass, int tagNo, boolean constructed, DataCursor parser) {
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.constructed = constructed;
        this.parser = parser;
    }

    @Override
    public Asn1Element load() throws IOException {
        return parser.readTaggedObject(tagClass, tagNo);
    }
}
