/*
 * Exposes Bouncy Castle's six ML-DSA parameter sets as static fields: d, e and f are the 44, 65
 * and 87 sets, and g, h and i the same sets with SHA-512 pre-hashing.
 */
package unnamed;

import org.bouncycastle.crypto.params.MLDSAParameters;

/**
 * ML-DSA's parameter sets, under the names Asn1Registry reads them by.
 */
public final class ga2 {
    public static final MLDSAParameters d = MLDSAParameters.ml_dsa_44;
    public static final MLDSAParameters e = MLDSAParameters.ml_dsa_65;
    public static final MLDSAParameters f = MLDSAParameters.ml_dsa_87;
    public static final MLDSAParameters g = MLDSAParameters.ml_dsa_44_with_sha512;
    public static final MLDSAParameters h = MLDSAParameters.ml_dsa_65_with_sha512;
    public static final MLDSAParameters i = MLDSAParameters.ml_dsa_87_with_sha512;

    private ga2() {
    }
}
