package unnamed;

public final class OctetStringHolder extends Asn1Object {
    public final byte[] octets;

    /**
     * The octets pass through CoroutineLauncher.copy both when stored and when wrapped.
     */
    public OctetStringHolder(byte[] octets) {
        this.octets = CoroutineLauncher.copy(octets);
    }

    @Override
    public final Asn1Encodable toAsn1Object() {
        return new OctetStringWrapper(CoroutineLauncher.copy(this.octets));
    }
}
