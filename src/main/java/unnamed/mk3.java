/*
 * Exposes Bouncy Castle's eighteen SABER KEM parameter sets as static fields. They are grouped in
 * sixes, and each group of three runs lightsaber, saber, then firesaber.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.saber.SABERParameters;

/**
 * SABER's parameter sets, under the names Asn1Registry reads them by.
 */
public final class mk3 {
    /**
     * The first nine fields cover the 128, 192 and 256 levels in that order: d, q and x are 128;
     * y, X and Y are 192; Z, g2 and h2 are 256.
     */
    public static final SABERParameters d = SABERParameters.lightsaberkem128r3;
    public static final SABERParameters q = SABERParameters.saberkem128r3;
    public static final SABERParameters x = SABERParameters.firesaberkem128r3;
    public static final SABERParameters y = SABERParameters.lightsaberkem192r3;
    public static final SABERParameters X = SABERParameters.saberkem192r3;
    public static final SABERParameters Y = SABERParameters.firesaberkem192r3;
    public static final SABERParameters Z = SABERParameters.lightsaberkem256r3;
    public static final SABERParameters g2 = SABERParameters.saberkem256r3;
    public static final SABERParameters h2 = SABERParameters.firesaberkem256r3;
    /**
     * The three u-prefixed sets follow in the same light, standard, fire order.
     */
    public static final SABERParameters l2 = SABERParameters.ulightsaberkemr3;
    public static final SABERParameters m2 = SABERParameters.usaberkemr3;
    public static final SABERParameters n2 = SABERParameters.ufiresaberkemr3;
    /**
     * The 90s sets come next, and their u-prefixed forms in o2, p2 and q2 close the list, each
     * again in light, standard, fire order.
     */
    public static final SABERParameters i2 = SABERParameters.lightsaberkem90sr3;
    public static final SABERParameters j2 = SABERParameters.saberkem90sr3;
    public static final SABERParameters k2 = SABERParameters.firesaberkem90sr3;
    public static final SABERParameters o2 = SABERParameters.ulightsaberkem90sr3;
    public static final SABERParameters p2 = SABERParameters.usaberkem90sr3;
    public static final SABERParameters q2 = SABERParameters.ufiresaberkem90sr3;

    private mk3() {
    }
}
