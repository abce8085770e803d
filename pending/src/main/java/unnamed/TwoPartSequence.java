package unnamed;

public final class TwoPartSequence extends Asn1Object {
    public final ElementIdentifier firstElement;
    public final Asn1OctetString secondElement;

    public TwoPartSequence(ElementIdentifier firstElement, byte[] secondElement) {
        this.firstElement = firstElement;
        this.secondElement = new Asn1Octets(CoroutineLauncher.copy(secondElement));
    }

    /**
     * Only elements 0 and 1 are read; any further elements are ignored.
     */
    public TwoPartSequence(Asn1Sequence sequence) {
        this.firstElement = ElementIdentifier.from(sequence.elementAt(0));
        this.secondElement = Asn1OctetString.from(sequence.elementAt(1));
    }

    /**
     * Elements are encoded in the order the sequence constructor reads them back.
     */
    @Override
    public Asn1Encodable toPrimitive() {
        return new EncodedSequence(this.firstElement, this.secondElement);
    }
}
