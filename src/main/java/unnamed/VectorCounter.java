package unnamed;

/**
 * A set written in the order its elements were given; index is -1 while unused.
 */
public final class VectorCounter extends GroupBase {
    public int index = -1;

    public VectorCounter() {
        super(false, new Asn1Primitive[0]);
    }
}
