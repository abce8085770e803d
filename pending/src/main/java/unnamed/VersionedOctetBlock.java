package unnamed;

public final class VersionedOctetBlock extends a1 {
    public int version;
    public byte[] first;
    public byte[] second;
    public byte[] third;
    public OctetBlockExtra extra;

    @Override
    public final l1 b() {
        // Element order is version, three octet strings, then the optional extra. getInstance
        // reads the same order.
        Asn1Vector vector = new Asn1Vector((byte) 0);
        vector.add(w0.H(this.version));
        vector.add(new OctetStringWrapper(this.first));
        vector.add(new OctetStringWrapper(this.second));
        vector.add(new OctetStringWrapper(this.third));
        OctetBlockExtra extra = this.extra;
        if (extra != null) {
            vector.add(new OctetBlockExtra(extra.value));
        }
        SequenceWrapper result = new SequenceWrapper(vector);
        result.cachedLength = -1;
        return result;
    }

    public static VersionedOctetBlock getInstance(l1 primitive) {
        // A null input returns null.
        if (primitive != null) {
            p1 seq = p1.y(primitive);
            VersionedOctetBlock ret = new VersionedOctetBlock();
            ret.version = w0.u(seq.z(0)).E();
            // Only version 0 is accepted. Other versions log an error and return null.
            if (ret.version == 0) {
                ret.first = ByteUtils.cloneBytes(g1.u(seq.z(1)).c);
                ret.second = ByteUtils.cloneBytes(g1.u(seq.z(2)).c);
                ret.third = ByteUtils.cloneBytes(g1.u(seq.z(3)).c);
                // The extra is read only when exactly five elements are present. Otherwise it
                // stays null.
                if (seq.size() == 5) {
                    Asn1Convertible ex = seq.z(4);
                    OctetBlockExtra parsedExtra;
                    // An element that is already an extra is reused. Otherwise its first element's
                    // octets become the value.
                    if (ex instanceof OctetBlockExtra) {
                        parsedExtra = (OctetBlockExtra) ex;
                    } else {
                        if (ex != null) {
                            p1 extraSeq = p1.y(ex);
                            OctetBlockExtra created = new OctetBlockExtra();
                            created.value = ByteUtils.cloneBytes(g1.u(extraSeq.z(0)).c);
                            parsedExtra = created;
                        } else {
                            parsedExtra = null;
                        }
                    }

                    ret.extra = parsedExtra;
                }

                return ret;
            }

            Log2.error("unrecognized version");
        }

        return null;
    }
}
