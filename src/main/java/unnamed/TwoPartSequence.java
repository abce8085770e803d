/*
 * Pairs an AlgorithmIdentifier with an OCTET STRING as a two-element ASN.1 sequence. It can be
 * built from parts or parsed from a sequence, and is encoded in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class TwoPartSequence extends ASN1Object {
    public final AlgorithmIdentifier firstElement;
    public final ASN1OctetString secondElement;

    public TwoPartSequence(AlgorithmIdentifier firstElement, byte[] secondElement) {
        this.firstElement = firstElement;
        // Copies the byte array first, so later changes by the caller don't alter the stored
        // octets.
        this.secondElement = new DEROctetString(CoroutineLauncher.copy(secondElement));
    }

    public TwoPartSequence(ASN1Sequence sequence) {
        // Reads elements 0 and 1 with no size check; any further elements are ignored.
        this.firstElement = AlgorithmIdentifier.getInstance(sequence.getObjectAt(0));
        this.secondElement = ASN1OctetString.getInstance(sequence.getObjectAt(1));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new EncodedSequence(this.firstElement, this.secondElement);
    }
}
