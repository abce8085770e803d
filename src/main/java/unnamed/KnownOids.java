package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * The three HQC parameter sets that KeyFactorySpi takes keys of.
 */
public final class KnownOids {
    public static final ASN1ObjectIdentifier FIRST_PARAM_SET = BCObjectIdentifiers.hqc128;
    public static final ASN1ObjectIdentifier SECOND_PARAM_SET = BCObjectIdentifiers.hqc192;
    public static final ASN1ObjectIdentifier THIRD_PARAM_SET = BCObjectIdentifiers.hqc256;

    private KnownOids() {
    }
}
