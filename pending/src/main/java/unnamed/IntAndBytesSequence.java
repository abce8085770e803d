package unnamed;

public final class IntAndBytesSequence extends Asn1Object {
    public final int value;
    public final byte[] bytes;
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * More than two elements goes to Log2.fail. With a single element, its type decides whether it
     * is the integer or the octets.
     */
    public IntAndBytesSequence(Asn1Sequence sequence) {
        if (sequence.size() > 2) {
            Log2.fail("sequence size greater than 2");
            throw null;
        } else {
            if (sequence.size() == 2) {
                this.value = Asn1Integer.from(sequence.elementAt(0)).toInt();
                this.bytes = CoroutineLauncher.copy(Asn1OctetString.from(sequence.elementAt(1)).octets);
            } else if (sequence.size() == 1) {
                if (sequence.elementAt(0) instanceof Asn1Integer) {
                    this.value = Asn1Integer.from(sequence.elementAt(0)).toInt();
                    this.bytes = IntAndBytesSequence.EMPTY_BYTES;
                } else {
                    // 256 stands for an absent integer.
                    this.value = 256;
                    this.bytes = CoroutineLauncher.copy(Asn1OctetString.from(sequence.elementAt(0)).octets);
                }
            } else {
                this.value = 256;
                this.bytes = IntAndBytesSequence.EMPTY_BYTES;
            }
        }
    }

    /**
     * An integer equal to 256 and empty bytes are both left out. Such values therefore encode the
     * same as absent ones.
     */
    @Override
    public Asn1Encodable toPrimitive() {
        Asn1Vector vec = new Asn1Vector((byte) 0);
        // 256 is the value used when the sequence carries no integer
        if (this.value != 256) {
            vec.add(Asn1Integer.of(this.value));
        }

        if (this.bytes.length != 0) {
            vec.add(new Asn1Octets(CoroutineLauncher.copy(this.bytes)));
        }
        EncodedSequence sequence = new EncodedSequence(vec);
        sequence.encodedLength = -1;
        return sequence;
    }
}
