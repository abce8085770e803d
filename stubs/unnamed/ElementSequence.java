package unnamed;

/*
 * Stands in for BouncyCastle's sequences and sets as DataCursor's parser loads them: their elements.
 */
public final class ElementSequence implements Asn1Element {
    public final ElementVector elements;

    public ElementSequence(ElementVector elements) {
        this.elements = elements;
    }

    @Override
    public Asn1Element toPrimitive() {
        return this;
    }
}
