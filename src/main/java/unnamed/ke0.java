/*
 * Wraps a byte array as an ASN.1 primitive. v returns the shared instance x for an empty array and
 * otherwise a new object. encode writes c under tag number 4, and encodedLength is computed from
 * c's length. unwrap and toDLObject both return this.
 */
package unnamed;

public final class ke0 extends g1 {
    public static final ke0 x = new ke0(g1.q);

    public ke0(byte[] contents) {
        super(contents);
    }

    public static ke0 v(byte[] contents) {
        return (contents.length < 1) ? x : new ke0(contents);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) {
        out.writeEncoded(4, withTag, this.c);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return Asn1OutputStream.encodedLength(this.c.length, withTag);
    }

    @Override
    public final Asn1Encodable unwrap() {
        return this;
    }

    @Override
    public final Asn1Encodable toDLObject() {
        return this;
    }
}
