package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * The three Dilithium parameter sets that KeyFactorySpi takes keys of.
 */
public final class KnownOids {
    public static final ASN1ObjectIdentifier FIRST_PARAM_SET = BCObjectIdentifiers.dilithium2;
    public static final ASN1ObjectIdentifier SECOND_PARAM_SET = BCObjectIdentifiers.dilithium3;
    public static final ASN1ObjectIdentifier THIRD_PARAM_SET = BCObjectIdentifiers.dilithium5;

    private KnownOids() {
    }
}
