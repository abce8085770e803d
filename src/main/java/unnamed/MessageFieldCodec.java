/*
 * Tagged ASN.1 encoding around an inner value. When C() is true, the inner value is encoded with
 * its own tag and is preceded by a length, and the outer identifier is marked constructed.
 */
package unnamed;

public final class MessageFieldCodec extends d2 {
    public MessageFieldCodec(int explicitness, int tagClass, int tagNo, Asn1Primitive value) {
        super(explicitness, tagClass, tagNo, value);
    }

    public MessageFieldCodec(boolean explicit, int tagNo, Asn1Primitive value, int tagClass) {
        super(explicit, tagNo, value, tagClass);
    }

    @Override
    public final boolean isConstructed() {
        return this.C() || this.x.toEncodable().unwrap().isConstructed();
    }

    /**
     * Example: if the inner encoding is 10 bytes and C() is true, the result is lengthOfLength(10)
     * + 10. When withTag is set, lengthOfIdentifier(q) is added. encode must write exactly this
     * many bytes.
     */
    @Override
    public final int encodedLength(boolean withTag) {
        Asn1Encodable base = this.x.toEncodable().unwrap();
        boolean explicit = this.C();
        int length = base.encodedLength(explicit);
        return (explicit ? Asn1OutputStream.lengthOfLength(length) + length : length) + (withTag ? Asn1OutputStream.lengthOfIdentifier(this.q) : 0);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) {
        Asn1Encodable base = this.x.toEncodable().unwrap();
        boolean explicit = this.C();
        if (withTag) {
            int tag = this.d;
            // 0x20 marks the constructed encoding
            out.writeIdentifier(explicit || base.isConstructed() ? tag | 0x20 : tag, this.q);
        }

        // The length written covers the inner value together with its own tag, the same count
        // encodedLength uses.
        if (explicit) {
            out.writeLength(base.encodedLength(true));
        }

        base.encode(out.derSubStream(), explicit);
    }

    @Override
    public final Asn1Encodable unwrap() {
        return this;
    }

    @Override
    public final Asn1Sequence createEntry(Asn1Encodable primitive) {
        bg0 entry = new bg0(primitive);
        entry.q = -1;
        return entry;
    }
}
