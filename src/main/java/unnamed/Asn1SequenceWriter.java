package unnamed;

/**
 * Writes the elements of a set or sequence, each with its own tag.
 */
public final class Asn1SequenceWriter {
    public final Asn1OutputStream out;

    public Asn1SequenceWriter(Asn1OutputStream out) {
        this.out = out;
    }

    public void writeObject(Asn1Encodable element) {
        element.encode(out, true);
    }
}
