/*
 * Holds forty-four of Bouncy Castle's SNOVA parameter sets as static constants, so other code can
 * reach each one by a short field name. Each field refers to the library's own shared instance and
 * is not a copy, so comparing one with == against the matching SnovaParameters constant holds. The
 * fields are set once, when the class is first initialized, and never change after that.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.snova.SnovaParameters;

/**
 * SNOVA's parameter sets, under the names Asn1Registry reads them by.
 */
public final class o94 {
    /**
     * The fields come in groups of four that share one numeric triple, always in the order SSK,
     * ESK, SHAKE SSK, SHAKE ESK; g to j hold the 24_5_4 group.
     */
    public static final SnovaParameters g = SnovaParameters.SNOVA_24_5_4_SSK;
    public static final SnovaParameters h = SnovaParameters.SNOVA_24_5_4_ESK;
    public static final SnovaParameters i = SnovaParameters.SNOVA_24_5_4_SHAKE_SSK;
    public static final SnovaParameters j = SnovaParameters.SNOVA_24_5_4_SHAKE_ESK;
    /**
     * k to n repeat that pattern with the last number raised from 4 to 5.
     */
    public static final SnovaParameters k = SnovaParameters.SNOVA_24_5_5_SSK;
    public static final SnovaParameters l = SnovaParameters.SNOVA_24_5_5_ESK;
    public static final SnovaParameters m = SnovaParameters.SNOVA_24_5_5_SHAKE_SSK;
    public static final SnovaParameters n = SnovaParameters.SNOVA_24_5_5_SHAKE_ESK;
    /**
     * o to r hold the 25_8_3 group.
     */
    public static final SnovaParameters o = SnovaParameters.SNOVA_25_8_3_SSK;
    public static final SnovaParameters p = SnovaParameters.SNOVA_25_8_3_ESK;
    public static final SnovaParameters q = SnovaParameters.SNOVA_25_8_3_SHAKE_SSK;
    public static final SnovaParameters r = SnovaParameters.SNOVA_25_8_3_SHAKE_ESK;
    /**
     * s to v hold the 29_6_5 group.
     */
    public static final SnovaParameters s = SnovaParameters.SNOVA_29_6_5_SSK;
    public static final SnovaParameters t = SnovaParameters.SNOVA_29_6_5_ESK;
    public static final SnovaParameters u = SnovaParameters.SNOVA_29_6_5_SHAKE_SSK;
    public static final SnovaParameters v = SnovaParameters.SNOVA_29_6_5_SHAKE_ESK;
    /**
     * w to z hold 37_8_4, the last group with lower-case field names.
     */
    public static final SnovaParameters w = SnovaParameters.SNOVA_37_8_4_SSK;
    public static final SnovaParameters x = SnovaParameters.SNOVA_37_8_4_ESK;
    public static final SnovaParameters y = SnovaParameters.SNOVA_37_8_4_SHAKE_SSK;
    public static final SnovaParameters z = SnovaParameters.SNOVA_37_8_4_SHAKE_ESK;
    /**
     * From here on the names go on in capitals, with A to D holding 37_17_2.
     */
    public static final SnovaParameters A = SnovaParameters.SNOVA_37_17_2_SSK;
    public static final SnovaParameters B = SnovaParameters.SNOVA_37_17_2_ESK;
    public static final SnovaParameters C = SnovaParameters.SNOVA_37_17_2_SHAKE_SSK;
    public static final SnovaParameters D = SnovaParameters.SNOVA_37_17_2_SHAKE_ESK;
    /**
     * E to H hold 49_11_3.
     */
    public static final SnovaParameters E = SnovaParameters.SNOVA_49_11_3_SSK;
    public static final SnovaParameters F = SnovaParameters.SNOVA_49_11_3_ESK;
    public static final SnovaParameters G = SnovaParameters.SNOVA_49_11_3_SHAKE_SSK;
    public static final SnovaParameters H = SnovaParameters.SNOVA_49_11_3_SHAKE_ESK;
    public static final SnovaParameters I = SnovaParameters.SNOVA_56_25_2_SSK;
    public static final SnovaParameters J = SnovaParameters.SNOVA_56_25_2_ESK;
    public static final SnovaParameters K = SnovaParameters.SNOVA_56_25_2_SHAKE_SSK;
    public static final SnovaParameters L = SnovaParameters.SNOVA_56_25_2_SHAKE_ESK;
    /**
     * M to P hold 60_10_4.
     */
    public static final SnovaParameters M = SnovaParameters.SNOVA_60_10_4_SSK;
    public static final SnovaParameters N = SnovaParameters.SNOVA_60_10_4_ESK;
    public static final SnovaParameters O = SnovaParameters.SNOVA_60_10_4_SHAKE_SSK;
    public static final SnovaParameters P = SnovaParameters.SNOVA_60_10_4_SHAKE_ESK;
    /**
     * Q to T hold 66_15_3.
     */
    public static final SnovaParameters Q = SnovaParameters.SNOVA_66_15_3_SSK;
    public static final SnovaParameters R = SnovaParameters.SNOVA_66_15_3_ESK;
    public static final SnovaParameters S = SnovaParameters.SNOVA_66_15_3_SHAKE_SSK;
    public static final SnovaParameters T = SnovaParameters.SNOVA_66_15_3_SHAKE_ESK;
    /**
     * U to X hold 75_33_2, the eleventh and last group.
     */
    public static final SnovaParameters U = SnovaParameters.SNOVA_75_33_2_SSK;
    public static final SnovaParameters V = SnovaParameters.SNOVA_75_33_2_ESK;
    public static final SnovaParameters W = SnovaParameters.SNOVA_75_33_2_SHAKE_SSK;
    public static final SnovaParameters X = SnovaParameters.SNOVA_75_33_2_SHAKE_ESK;

    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private o94() {
    }
}
