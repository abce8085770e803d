/*
 * Encodes a SEQUENCE (tag 0x30) by summing each element's full tagged length for the length
 * octets, then writing each element with its own tag. Both the count and the write unwrap each
 * element first, so the length written matches the bytes that follow it.
 */
package unnamed;

/**
 * An ASN.1 SEQUENCE of the app's own elements, written with definite lengths.
 */
public abstract class Asn1Sequence extends Asn1Encodable {
    public final Asn1Primitive[] elements;

    public Asn1Sequence(Asn1Primitive[] elements) {
        this.elements = elements;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    public int contentsLength() {
        int length = 0;
        for (Asn1Primitive element : elements) {
            length += element.toEncodable().unwrap().encodedLength(true);
        }
        return length;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return Asn1OutputStream.encodedLength(contentsLength(), withTag);
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) {
        out.writeTag(0x30, withTag);
        out.writeLength(contentsLength());
        Asn1SequenceWriter writer = out.getSequenceWriter();
        for (Asn1Primitive element : elements) {
            writer.writeObject(element.toEncodable().unwrap());
        }
    }
}
