package unnamed;

/**
 * The elements gathered for one of the app's own ASN.1 sets or sequences.
 */
public final class Asn1Vector {
    public Asn1Primitive[] elements;
    public int count;

    public Asn1Vector(int capacity) {
        elements = new Asn1Primitive[capacity];
    }

    public void add(Asn1Primitive element) {
        if (count == elements.length) {
            Asn1Primitive[] grown = new Asn1Primitive[Math.max(4, count * 2)];
            System.arraycopy(elements, 0, grown, 0, count);
            elements = grown;
        }
        elements[count++] = element;
    }

    public Asn1Primitive[] toArray() {
        Asn1Primitive[] copy = new Asn1Primitive[count];
        System.arraycopy(elements, 0, copy, 0, count);
        return copy;
    }
}
