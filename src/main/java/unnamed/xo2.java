/*
 * Holds thirty-three of Bouncy Castle's NIST object identifiers as static constants: three for
 * ML-KEM, six for ML-DSA and twenty-four for SLH-DSA, with the signature ones given in pure and
 * pre-hash forms. Each field refers to the library's shared ASN1ObjectIdentifier, so == against
 * the matching NISTObjectIdentifiers constant holds, while equals is what compares two identifiers
 * by value.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

/**
 * NIST's identifiers of ML-KEM, ML-DSA and SLH-DSA, under the names Asn1Registry reads them by.
 */
public final class xo2 {
    /**
     * The three ML-KEM sizes, 512, 768 and 1024, in R0 to T0.
     */
    public static final ASN1ObjectIdentifier R0 = NISTObjectIdentifiers.id_alg_ml_kem_512;
    public static final ASN1ObjectIdentifier S0 = NISTObjectIdentifiers.id_alg_ml_kem_768;
    public static final ASN1ObjectIdentifier T0 = NISTObjectIdentifiers.id_alg_ml_kem_1024;
    /**
     * Pure ML-DSA, which signs the message itself, at the 44, 65 and 87 levels.
     */
    public static final ASN1ObjectIdentifier n0 = NISTObjectIdentifiers.id_ml_dsa_44;
    public static final ASN1ObjectIdentifier o0 = NISTObjectIdentifiers.id_ml_dsa_65;
    public static final ASN1ObjectIdentifier p0 = NISTObjectIdentifiers.id_ml_dsa_87;
    /**
     * The pre-hash forms of the same three levels, all of which hash with SHA-512.
     */
    public static final ASN1ObjectIdentifier q0 = NISTObjectIdentifiers.id_hash_ml_dsa_44_with_sha512;
    public static final ASN1ObjectIdentifier r0 = NISTObjectIdentifiers.id_hash_ml_dsa_65_with_sha512;
    public static final ASN1ObjectIdentifier s0 = NISTObjectIdentifiers.id_hash_ml_dsa_87_with_sha512;
    /**
     * The twelve pure SLH-DSA sets start here: for each hash family and each of 128, 192 and 256,
     * the s set comes before the f set.
     */
    public static final ASN1ObjectIdentifier t0 = NISTObjectIdentifiers.id_slh_dsa_sha2_128s;
    public static final ASN1ObjectIdentifier u0 = NISTObjectIdentifiers.id_slh_dsa_sha2_128f;
    public static final ASN1ObjectIdentifier v0 = NISTObjectIdentifiers.id_slh_dsa_sha2_192s;
    public static final ASN1ObjectIdentifier w0 = NISTObjectIdentifiers.id_slh_dsa_sha2_192f;
    public static final ASN1ObjectIdentifier x0 = NISTObjectIdentifiers.id_slh_dsa_sha2_256s;
    public static final ASN1ObjectIdentifier y0 = NISTObjectIdentifiers.id_slh_dsa_sha2_256f;
    /**
     * The SHAKE family follows the SHA2 family in the same s-before-f order.
     */
    public static final ASN1ObjectIdentifier z0 = NISTObjectIdentifiers.id_slh_dsa_shake_128s;
    public static final ASN1ObjectIdentifier A0 = NISTObjectIdentifiers.id_slh_dsa_shake_128f;
    public static final ASN1ObjectIdentifier B0 = NISTObjectIdentifiers.id_slh_dsa_shake_192s;
    public static final ASN1ObjectIdentifier C0 = NISTObjectIdentifiers.id_slh_dsa_shake_192f;
    public static final ASN1ObjectIdentifier D0 = NISTObjectIdentifiers.id_slh_dsa_shake_256s;
    public static final ASN1ObjectIdentifier E0 = NISTObjectIdentifiers.id_slh_dsa_shake_256f;
    /**
     * The pre-hash SHA2 sets: 128 uses SHA-256, while 192 and 256 use SHA-512.
     */
    public static final ASN1ObjectIdentifier F0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_128s_with_sha256;
    public static final ASN1ObjectIdentifier G0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_128f_with_sha256;
    public static final ASN1ObjectIdentifier H0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_192s_with_sha512;
    public static final ASN1ObjectIdentifier I0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_192f_with_sha512;
    public static final ASN1ObjectIdentifier J0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_256s_with_sha512;
    public static final ASN1ObjectIdentifier K0 = NISTObjectIdentifiers.id_hash_slh_dsa_sha2_256f_with_sha512;
    /**
     * The pre-hash SHAKE sets: 128 uses SHAKE128, while 192 and 256 use SHAKE256.
     */
    public static final ASN1ObjectIdentifier L0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_128s_with_shake128;
    public static final ASN1ObjectIdentifier M0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_128f_with_shake128;
    public static final ASN1ObjectIdentifier N0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_192s_with_shake256;
    public static final ASN1ObjectIdentifier O0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_192f_with_shake256;
    public static final ASN1ObjectIdentifier P0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_256s_with_shake256;
    public static final ASN1ObjectIdentifier Q0 = NISTObjectIdentifiers.id_hash_slh_dsa_shake_256f_with_shake256;

    /**
     * Private, so the class only holds constants.
     */
    private xo2() {
    }
}
