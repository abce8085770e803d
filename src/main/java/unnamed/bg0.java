package unnamed;

/**
 * A sequence of one element, as a tagged object rebuilds its contents; q caches nothing yet (-1).
 */
public final class bg0 extends Asn1Sequence {
    public int q = -1;

    public bg0(Asn1Encodable element) {
        super(new Asn1Primitive[] {element});
    }
}
