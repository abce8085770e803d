package unnamed;

/**
 * An ASN.1 tagged object of the app's own elements: tag class d, tag number q and the tagged
 * object x, tagged explicitly (declared 1, parsed 3) or implicitly (declared 2, parsed 4).
 */
public abstract class d2 extends Asn1Encodable {
    public final int explicitness;
    public final int d;
    public final int q;
    public final Asn1Primitive x;

    public d2(int explicitness, int tagClass, int tagNo, Asn1Primitive obj) {
        this.explicitness = explicitness;
        this.d = tagClass;
        this.q = tagNo;
        this.x = obj;
    }

    public d2(boolean explicit, int tagNo, Asn1Primitive obj, int tagClass) {
        this(explicit ? 1 : 2, tagClass, tagNo, obj);
    }

    // Explicitly tagged, as declared or as parsed.
    public final boolean C() {
        return explicitness == 1 || explicitness == 3;
    }

    // The contents of an implicitly tagged constructed object, read back as a sequence.
    public abstract Asn1Sequence createEntry(Asn1Encodable primitive);
}
