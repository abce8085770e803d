package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.crypto.mayo.MayoParameters;

/**
 * A MAYO parameter set of PublicKeyData: its identifier and the length its public keys must have.
 */
public final class KeyParameters {
    public final ASN1ObjectIdentifier oid;
    public final MayoParameters parameters;
    public final int publicKeyLength;

    public KeyParameters(ASN1ObjectIdentifier oid, MayoParameters parameters) {
        this.oid = oid;
        this.parameters = parameters;
        this.publicKeyLength = parameters.getCpkBytes();
    }

    // Null for an identifier that is not one of MAYO's.
    public static KeyParameters forOid(ASN1ObjectIdentifier oid) {
        if (oid.equals(EllipticCurveOids.PRIMARY_KEY_OID)) {
            return new KeyParameters(oid, MayoParameters.mayo1);
        }
        if (oid.equals(EllipticCurveOids.SECONDARY_KEY_OID)) {
            return new KeyParameters(oid, MayoParameters.mayo2);
        }
        if (oid.equals(EllipticCurveOids.TERTIARY_KEY_OID)) {
            return new KeyParameters(oid, MayoParameters.mayo3);
        }
        if (oid.equals(EllipticCurveOids.QUATERNARY_KEY_OID)) {
            return new KeyParameters(oid, MayoParameters.mayo5);
        }
        return null;
    }
}
