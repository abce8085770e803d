/*
 * Views an ASN.1 sequence whose items are themselves sequences, holding each one as a
 * SequenceEntry. The entries can be iterated and re-encoded as a SequenceWrapper.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.Arrays;
import java.util.Iterator;

public final class DerSequenceView extends ASN1Object implements Iterable {
    public final ASN1Encodable[] elements;

    public DerSequenceView(ASN1Sequence seq) {
        this.elements = new ASN1Encodable[seq.size()];

        for (int i = 0; i != elements.length; i++) {
            ASN1Encodable tObj = seq.getObjectAt(i);

            // An existing SequenceEntry is kept as it is. Any other non-null item is parsed with
            // ASN1Sequence.getInstance and then wrapped, and a null item stays null.
            elements[i] = tObj instanceof SequenceEntry ? (SequenceEntry)tObj : (tObj != null ? new SequenceEntry(ASN1Sequence.getInstance(tObj)) : null);
        }
    }

    public DerSequenceView(SequenceEntry[] elements) {
        this.elements = new ASN1Encodable[elements.length];

        // Copies the array, so later writes to the caller's array do not change elements. The
        // entries themselves are shared.
        System.arraycopy(elements, 0, this.elements, 0, elements.length);
    }




    @Override
    public final ASN1Primitive toASN1Primitive() {
        return new SequenceWrapper(elements);
    }

    @Override
    public final Iterator iterator() {
        // Iterates over the elements array itself, in sequence order.
        return new Arrays.Iterator(elements);
    }
}
