package unnamed;

public final class ParamEngineHolder extends Asn1Object {
    public Asn1OctetString params;

    public ParamEngineHolder() {
    }

    @Override
    public final Asn1Encodable createEngine() {
        Asn1Vector v = new Asn1Vector(1);

        // A null params yields an empty sequence rather than failing.
        if (params != null) {
            v.add(params);
        }

        SequenceWrapper out = new SequenceWrapper(v);
        out.cachedLength = -1;
        return out;
    }
}
