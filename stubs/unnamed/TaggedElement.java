package unnamed;

/*
 * Stands in for BouncyCastle's tagged object as DataCursor's parser loads it: how its element is
 * tagged (3 the one element, 4 a sequence of them), the tag's class and number, and the element.
 */
public final class TaggedElement implements Asn1Element {
    public final int explicitness;
    public final int tagClass;
    public final int tagNo;
    public final Asn1Element element;

    public TaggedElement(int explicitness, int tagClass, int tagNo, Asn1Element element) {
        this.explicitness = explicitness;
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.element = element;
    }

    @Override
    public Asn1Element toPrimitive() {
        return this;
    }
}
