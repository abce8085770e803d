package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's InMemoryRepresentable: an element that DataCursor's parser reads
 * from its stream when it is loaded.
 */
public interface LazyElement extends Asn1Element {
    Asn1Element load() throws IOException;

    @Override
    default Asn1Element toPrimitive() throws IOException {
        return load();
    }
}
