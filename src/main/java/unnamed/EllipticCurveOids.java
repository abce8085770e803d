/*
 * Constants only: four BouncyCastle object identifiers named in order, where the fourth maps to
 * mayo5. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * The four MAYO parameter sets that KeyFactoryImpl takes keys of.
 */
public final class EllipticCurveOids {
    public static final ASN1ObjectIdentifier PRIMARY_KEY_OID = BCObjectIdentifiers.mayo1;
    public static final ASN1ObjectIdentifier SECONDARY_KEY_OID = BCObjectIdentifiers.mayo2;
    public static final ASN1ObjectIdentifier TERTIARY_KEY_OID = BCObjectIdentifiers.mayo3;
    public static final ASN1ObjectIdentifier QUATERNARY_KEY_OID = BCObjectIdentifiers.mayo5;

    private EllipticCurveOids() {
    }
}
