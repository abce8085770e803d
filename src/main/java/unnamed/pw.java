/*
 * Holds Bouncy Castle's sixteen Classic McEliece parameter sets as static constants, four for each
 * of mceliece460896, 6688128, 6960119 and 8192128, always in the order plain, f, pc, pcf. Each
 * field refers to the library's shared instance and is set once at class initialization.
 */
package unnamed;

import org.bouncycastle.crypto.params.CMCEParameters;

/**
 * Classic McEliece's parameter sets, under the names Asn1Registry reads them by.
 */
public final class pw {
    /**
     * The names run Y and Z, then g2 to t2, following that four-per-set order.
     */
    public static final CMCEParameters Y = CMCEParameters.mceliece460896;
    public static final CMCEParameters Z = CMCEParameters.mceliece460896f;
    public static final CMCEParameters g2 = CMCEParameters.mceliece460896pc;
    public static final CMCEParameters h2 = CMCEParameters.mceliece460896pcf;
    public static final CMCEParameters i2 = CMCEParameters.mceliece6688128;
    public static final CMCEParameters j2 = CMCEParameters.mceliece6688128f;
    public static final CMCEParameters k2 = CMCEParameters.mceliece6688128pc;
    public static final CMCEParameters l2 = CMCEParameters.mceliece6688128pcf;
    public static final CMCEParameters m2 = CMCEParameters.mceliece6960119;
    public static final CMCEParameters n2 = CMCEParameters.mceliece6960119f;
    public static final CMCEParameters o2 = CMCEParameters.mceliece6960119pc;
    public static final CMCEParameters p2 = CMCEParameters.mceliece6960119pcf;
    public static final CMCEParameters q2 = CMCEParameters.mceliece8192128;
    public static final CMCEParameters r2 = CMCEParameters.mceliece8192128f;
    public static final CMCEParameters s2 = CMCEParameters.mceliece8192128pc;
    public static final CMCEParameters t2 = CMCEParameters.mceliece8192128pcf;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private pw() {
    }
}
