package unnamed;

import java.util.Iterator;

public final class DerSequenceView extends Asn1Object implements Iterable {
    public final Asn1Primitive[] elements;

    public DerSequenceView(Asn1Sequence seq) {
        this.elements = new Asn1Primitive[seq.size()];

        for (int i = 0; i != elements.length; i++) {
            Asn1Primitive tObj = seq.get(i);

            // Entries already SequenceEntry are kept; others are wrapped via Asn1Sequence.from;
            // null stays null.
            elements[i] = tObj instanceof SequenceEntry ? (SequenceEntry)tObj : (tObj != null ? new SequenceEntry(Asn1Sequence.from(tObj)) : null);
        }
    }

    public DerSequenceView(SequenceEntry[] elements) {
        this.elements = new Asn1Primitive[elements.length];

        // Copies the array so later changes to the caller's array don't show; elements themselves
        // are shared.
        System.arraycopy(elements, 0, this.elements, 0, elements.length);
    }




    @Override
    public final Asn1Encodable createEngine() {
        return new SequenceWrapper(elements);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(elements);
    }
}
