/*
 * Keeps the elements array and a flag for sorted order, and DER-encodes the set as tag 0x31, then
 * the summed length of the elements' encodings, then each element in array order.
 */
package unnamed;

import java.util.Arrays;

/**
 * An ASN.1 SET of the app's own elements; sorted, its elements follow the order of their DER
 * encodings.
 */
public abstract class GroupBase extends Asn1Encodable {
    public final Asn1Primitive[] elements;
    public final boolean isSorted;

    public GroupBase() {
        this(true, new Asn1Primitive[0]);
    }

    public GroupBase(boolean isSorted, Asn1Primitive[] elements) {
        this.isSorted = isSorted;
        this.elements = elements;
    }

    public GroupBase(Asn1Vector elements, boolean doSort) {
        Asn1Primitive[] array = elements.toArray();
        // Zero or one element is already in order, so that array counts as sorted without a sort.
        if (doSort && array.length > 1) {
            sort(array);
        }
        this.elements = array;
        this.isSorted = doSort || array.length < 2;
    }

    public GroupBase(Asn1Primitive[] elements, Asn1Primitive[] sortedElements) {
        this.elements = elements;
        // Only whether sortedElements is null matters; its contents are not kept, and elements is
        // stored as given.
        this.isSorted = sortedElements != null;
    }

    // Unsigned byte order of the encodings, the shorter first where one begins the other.
    public static void sort(Asn1Primitive[] elements) {
        // For example, an encoding starting 02 sorts before one starting 30, and since bytes
        // compare unsigned, 7F sorts before 80.
        Arrays.sort(elements, (a, b) -> Arrays.compareUnsigned(a.toEncodable().toDer(), b.toEncodable().toDer()));
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    public int contentsLength() {
        int length = 0;
        for (Asn1Primitive element : elements) {
            // Each element's full encoding, with its tag and length, adds to the contents length.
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
        // 0x31 is the constructed SET tag.
        out.writeTag(0x31, withTag);
        out.writeLength(contentsLength());
        Asn1SequenceWriter writer = out.getSequenceWriter();
        for (Asn1Primitive element : elements) {
            writer.writeObject(element.toEncodable().unwrap());
        }
    }
}
