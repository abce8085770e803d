package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * The three Dilithium parameter sets that PqcKeyFactory takes keys of.
 */
public final class AlgorithmIds {
    public static final ASN1ObjectIdentifier FIRST_VARIANT = BCObjectIdentifiers.dilithium2;
    public static final ASN1ObjectIdentifier SECOND_VARIANT = BCObjectIdentifiers.dilithium3;
    public static final ASN1ObjectIdentifier THIRD_VARIANT = BCObjectIdentifiers.dilithium5;

    private AlgorithmIds() {
    }
}
