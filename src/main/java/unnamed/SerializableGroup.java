/*
 * Group of ASN.1 primitives that writes tag 49, then a length, then each element's encoding. The
 * length is the sum of each element's encodedLength(true) and is cached in cachedSize, where -1
 * means not yet computed. encode() and getSerializedSize() both fill that cache, and
 * encodedLength() builds on it. The cache is never reset, so it stays correct only while the
 * elements' encodings stay the same.
 */
package unnamed;

public final class SerializableGroup extends GroupBase {
    public int cachedSize = -1;

    public SerializableGroup(Asn1Primitive[] asn1Primitives) {
        super(false, asn1Primitives);
        this.cachedSize = -1;
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean sorted) {
        out.writeTag(49, sorted);
        Asn1SequenceWriter subWriter = out.getSequenceWriter();
        Asn1Primitive[] elements = this.elements;
        int count = elements.length;
        int serializedSize = this.cachedSize;
        // With no cached size and at most 16 elements, each element is unwrapped once and the
        // result is reused for both the length and the write. For example, element lengths 3, 5
        // and 10 give a written length of 18.
        if (serializedSize < 0 && count <= 16) {
            Asn1Encodable[] objs = new Asn1Encodable[count];
            int total = 0;
            for (int i = 0; i < count; i++) {
                objs[i] = elements[i].toEncodable().unwrap();
                total += objs[i].encodedLength(true);
            }
            this.cachedSize = total;
            out.writeLength(total);
            for (int j = 0; j < count; j++) {
                subWriter.writeObject(objs[j]);
            }
            return;
        }
        // Otherwise the length comes from the cache or from a fresh pass, and each element is
        // converted again as it is written.
        out.writeLength(getSerializedSize());
        for (int k = 0; k < count; k++) {
            subWriter.writeObject(elements[k].toEncodable());
        }
    }

    @Override
    public final int encodedLength(boolean includeTag) {
        return Asn1OutputStream.encodedLength(getSerializedSize(), includeTag);
    }

    @Override
    public final Asn1Encodable unwrap() {
        return this;
    }

    public final int getSerializedSize() {
        int size = this.cachedSize;
        if (size < 0) {
            Asn1Primitive[] elements = this.elements;
            size = 0;
            for (Asn1Primitive element : elements) {
                size += element.toEncodable().unwrap().encodedLength(true);
            }
            this.cachedSize = size;
        }
        return size;
    }

    public SerializableGroup() {
    }

    public SerializableGroup(Asn1Vector firstBlock, boolean convertValues) {
        super(firstBlock, convertValues);
    }

    public SerializableGroup(Asn1Primitive[] source, Asn1Primitive[] firstArray) {
        super(source, firstArray);
    }
}
