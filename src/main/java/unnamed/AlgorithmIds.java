package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * The three HQC parameter sets that PqcKeyFactory takes keys of.
 */
public final class AlgorithmIds {
    public static final ASN1ObjectIdentifier FIRST_VARIANT = BCObjectIdentifiers.hqc128;
    public static final ASN1ObjectIdentifier SECOND_VARIANT = BCObjectIdentifiers.hqc192;
    public static final ASN1ObjectIdentifier THIRD_VARIANT = BCObjectIdentifiers.hqc256;

    private AlgorithmIds() {
    }
}
