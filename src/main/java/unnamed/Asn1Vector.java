package unnamed;

/**
 * The elements gathered for one of the app's own ASN.1 sets or sequences; as a concatenated list's
 * position result (ConcatController), the child's wrapper and the position within it.
 */
public final class Asn1Vector {
    public Asn1Primitive[] elements;
    public int count;
    public Object wrapper;
    public int localPosition = -1;
    public boolean inUse;

    public Asn1Vector() {
    }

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
