/*
 * Each field holds the library's own SLHDSAParameters instance rather than a copy, so identity
 * comparisons with SLHDSAParameters match. The sets come in SHA-2 and SHAKE families at 128, 192
 * and 256 bits, each as a small-signature "s" set and a fast "f" set.
 */
package unnamed;

import org.bouncycastle.crypto.params.SLHDSAParameters;

/**
 * SLH-DSA's parameter sets, under the names Asn1Registry reads them by.
 */
public final class am3 {
    /**
     * Within each pair the fast set takes the earlier letter, so d is sha2_128f and e is
     * sha2_128s, f and g follow, and so on.
     */
    public static final SLHDSAParameters e = SLHDSAParameters.sha2_128s;
    public static final SLHDSAParameters d = SLHDSAParameters.sha2_128f;
    public static final SLHDSAParameters g = SLHDSAParameters.sha2_192s;
    public static final SLHDSAParameters f = SLHDSAParameters.sha2_192f;
    public static final SLHDSAParameters i = SLHDSAParameters.sha2_256s;
    public static final SLHDSAParameters h = SLHDSAParameters.sha2_256f;
    public static final SLHDSAParameters k = SLHDSAParameters.shake_128s;
    public static final SLHDSAParameters j = SLHDSAParameters.shake_128f;
    public static final SLHDSAParameters m = SLHDSAParameters.shake_192s;
    public static final SLHDSAParameters l = SLHDSAParameters.shake_192f;
    public static final SLHDSAParameters o = SLHDSAParameters.shake_256s;
    public static final SLHDSAParameters n = SLHDSAParameters.shake_256f;
    /**
     * The "with" sets are the pre-hash variants, named by the digest that hashes the message
     * first; they follow the same pairing, for example p for 128f and q for 128s.
     */
    public static final SLHDSAParameters q = SLHDSAParameters.sha2_128s_with_sha256;
    public static final SLHDSAParameters p = SLHDSAParameters.sha2_128f_with_sha256;
    public static final SLHDSAParameters s = SLHDSAParameters.sha2_192s_with_sha512;
    public static final SLHDSAParameters r = SLHDSAParameters.sha2_192f_with_sha512;
    public static final SLHDSAParameters u = SLHDSAParameters.sha2_256s_with_sha512;
    public static final SLHDSAParameters t = SLHDSAParameters.sha2_256f_with_sha512;
    public static final SLHDSAParameters w = SLHDSAParameters.shake_128s_with_shake128;
    public static final SLHDSAParameters v = SLHDSAParameters.shake_128f_with_shake128;
    public static final SLHDSAParameters y = SLHDSAParameters.shake_192s_with_shake256;
    public static final SLHDSAParameters x = SLHDSAParameters.shake_192f_with_shake256;
    /**
     * The run of lower-case letters ends at z, so the last pair of sets is named z and A.
     */
    public static final SLHDSAParameters A = SLHDSAParameters.shake_256s_with_shake256;
    public static final SLHDSAParameters z = SLHDSAParameters.shake_256f_with_shake256;

    /**
     * Holder of constants only; it is never instantiated.
     */
    private am3() {
    }
}
