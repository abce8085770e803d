package unnamed;

import java.util.Arrays;

/*
 * Stands in for BouncyCastle's ASN1EncodableVector as DataCursor's parser fills it: the elements of
 * a constructed element, in order.
 */
public final class ElementVector {
    public Asn1Element[] elements;
    public int count;

    public ElementVector(int capacity) {
        elements = new Asn1Element[Math.max(capacity, 4)];
    }

    public void add(Asn1Element element) {
        if (count == elements.length) {
            elements = Arrays.copyOf(elements, count * 2);
        }
        elements[count++] = element;
    }

    public Asn1Element get(int index) {
        return elements[index];
    }
}
