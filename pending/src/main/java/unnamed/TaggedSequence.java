package unnamed;

public final class TaggedSequence extends Asn1Object {

    public VersionInfo version;
    public AlgorithmId algorithm;
    public OctetData payload;
    public Asn1Sequence extensions;

    /**
     * Takes an existing instance or anything Asn1Sequence.fromObject accepts; null yields null.
     * Elements 0 to 2 are required, and any fourth element must be a TaggedValue holding the
     * extensions.
     */
    public static TaggedSequence getInstance(Object o) {
        if (o instanceof TaggedSequence) {
            return (TaggedSequence) o;
        }
        if (o != null) {
            Asn1Sequence seq = Asn1Sequence.fromObject(o);

            TaggedSequence taggedSeq = new TaggedSequence();
            taggedSeq.version = VersionInfo.getInstance(seq.getObjectAt(0));
            taggedSeq.algorithm = AlgorithmId.getInstance(seq.getObjectAt(1));
            taggedSeq.payload = (OctetData) seq.getObjectAt(2);

            if (seq.size() > 3) {
                TaggedValue obj = (TaggedValue) seq.getObjectAt(3);
                Asn1Sequence ext = Asn1Sequence.fromTagged(obj, true);
                taggedSeq.extensions = ext;
            }

            return taggedSeq;
        }
        return null;
    }

    @Override
    public Asn1Encodable toASN1Primitive() {
        Asn1Vector v = new Asn1Vector(4);
        v.add(version);
        v.add(algorithm);
        v.add(payload);
        if (extensions != null) {
            // Extensions go last with tag 0, matching the fourth element that getInstance reads.
            v.add(new TaggedEntry(true, 0, extensions, 0));
        }

        SequenceWrapper wrapper = new SequenceWrapper(v);
        wrapper.cachedLength = -1;
        return wrapper;
    }

}
