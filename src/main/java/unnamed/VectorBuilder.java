package unnamed;

/**
 * A sequence built from gathered elements; count is -1 while its length is not worked out.
 */
public final class VectorBuilder extends Asn1Sequence {
    public int count = -1;

    public VectorBuilder() {
        super(new Asn1Primitive[0]);
    }

    public VectorBuilder(Asn1Vector elements) {
        super(elements.toArray());
    }
}
