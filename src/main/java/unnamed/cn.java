/*
 * Each field holds the library's own ASN1ObjectIdentifier instance rather than a copy, so it
 * matches BCObjectIdentifiers both by reference and by equals. Reading any field first initializes
 * BCObjectIdentifiers. The short field names follow no order tied to the algorithms, so a lookup
 * must go by the exact name, and renaming a field changes what a lookup by that name finds.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

/**
 * BouncyCastle's identifiers of the post-quantum parameter sets, under the names Asn1Registry reads them by.
 */
public final class cn {
    /**
     * Saber round-3 KEMs cycle light, plain and fire through the 128, 192 and 256 sets, K0 to S0
     * in that order; K0 is light 128 and S0 is fire 256.
     */
    public static final ASN1ObjectIdentifier K0 = BCObjectIdentifiers.lightsaberkem128r3;
    public static final ASN1ObjectIdentifier L0 = BCObjectIdentifiers.saberkem128r3;
    public static final ASN1ObjectIdentifier M0 = BCObjectIdentifiers.firesaberkem128r3;
    public static final ASN1ObjectIdentifier N0 = BCObjectIdentifiers.lightsaberkem192r3;
    public static final ASN1ObjectIdentifier O0 = BCObjectIdentifiers.saberkem192r3;
    public static final ASN1ObjectIdentifier P0 = BCObjectIdentifiers.firesaberkem192r3;
    public static final ASN1ObjectIdentifier Q0 = BCObjectIdentifiers.lightsaberkem256r3;
    public static final ASN1ObjectIdentifier R0 = BCObjectIdentifiers.saberkem256r3;
    public static final ASN1ObjectIdentifier S0 = BCObjectIdentifiers.firesaberkem256r3;
    /**
     * The "u" Saber variants, one light, one plain and one fire, with no size in their names.
     */
    public static final ASN1ObjectIdentifier T0 = BCObjectIdentifiers.ulightsaberkemr3;
    public static final ASN1ObjectIdentifier U0 = BCObjectIdentifiers.usaberkemr3;
    public static final ASN1ObjectIdentifier V0 = BCObjectIdentifiers.ufiresaberkemr3;
    /**
     * The 90s variants of Saber, W0 to Y0; Z0, a1 and b1 then give the "u" 90s variants in the
     * same light, plain, fire order.
     */
    public static final ASN1ObjectIdentifier W0 = BCObjectIdentifiers.lightsaberkem90sr3;
    public static final ASN1ObjectIdentifier X0 = BCObjectIdentifiers.saberkem90sr3;
    public static final ASN1ObjectIdentifier Y0 = BCObjectIdentifiers.firesaberkem90sr3;
    public static final ASN1ObjectIdentifier Z0 = BCObjectIdentifiers.ulightsaberkem90sr3;
    public static final ASN1ObjectIdentifier a1 = BCObjectIdentifiers.usaberkem90sr3;
    public static final ASN1ObjectIdentifier b1 = BCObjectIdentifiers.ufiresaberkem90sr3;
    /**
     * NTRU appears as four HPS sets and two HRSS sets. h1 is declared before g1 yet holds
     * ntruhps40961229, while g1 holds ntruhrss701, so the letter order does not follow the
     * declaration order.
     */
    public static final ASN1ObjectIdentifier d1 = BCObjectIdentifiers.ntruhps2048509;
    public static final ASN1ObjectIdentifier e1 = BCObjectIdentifiers.ntruhps2048677;
    public static final ASN1ObjectIdentifier f1 = BCObjectIdentifiers.ntruhps4096821;
    public static final ASN1ObjectIdentifier h1 = BCObjectIdentifiers.ntruhps40961229;
    public static final ASN1ObjectIdentifier g1 = BCObjectIdentifiers.ntruhrss701;
    public static final ASN1ObjectIdentifier i1 = BCObjectIdentifiers.ntruhrss1373;
    /**
     * D0 and E0 hold the current Falcon 512 and 1024 identifiers, while B0 and C0 hold the
     * identifiers the library names old_falcon.
     */
    public static final ASN1ObjectIdentifier D0 = BCObjectIdentifiers.falcon_512;
    public static final ASN1ObjectIdentifier E0 = BCObjectIdentifiers.falcon_1024;
    public static final ASN1ObjectIdentifier B0 = BCObjectIdentifiers.old_falcon_512;
    public static final ASN1ObjectIdentifier C0 = BCObjectIdentifiers.old_falcon_1024;
    /**
     * NTRU LPRime comes in six sizes, j1 to o1, and Streamlined NTRU Prime comes in the same six
     * sizes, 653 through 1277, as p1 to u1.
     */
    public static final ASN1ObjectIdentifier j1 = BCObjectIdentifiers.ntrulpr653;
    public static final ASN1ObjectIdentifier k1 = BCObjectIdentifiers.ntrulpr761;
    public static final ASN1ObjectIdentifier l1 = BCObjectIdentifiers.ntrulpr857;
    public static final ASN1ObjectIdentifier m1 = BCObjectIdentifiers.ntrulpr953;
    public static final ASN1ObjectIdentifier n1 = BCObjectIdentifiers.ntrulpr1013;
    public static final ASN1ObjectIdentifier o1 = BCObjectIdentifiers.ntrulpr1277;
    public static final ASN1ObjectIdentifier p1 = BCObjectIdentifiers.sntrup653;
    public static final ASN1ObjectIdentifier q1 = BCObjectIdentifiers.sntrup761;
    public static final ASN1ObjectIdentifier r1 = BCObjectIdentifiers.sntrup857;
    public static final ASN1ObjectIdentifier s1 = BCObjectIdentifiers.sntrup953;
    public static final ASN1ObjectIdentifier t1 = BCObjectIdentifiers.sntrup1013;
    public static final ASN1ObjectIdentifier u1 = BCObjectIdentifiers.sntrup1277;
    /**
     * HQC at its 128, 192 and 256 levels.
     */
    public static final ASN1ObjectIdentifier y1 = BCObjectIdentifiers.hqc128;
    public static final ASN1ObjectIdentifier z1 = BCObjectIdentifiers.hqc192;
    public static final ASN1ObjectIdentifier A1 = BCObjectIdentifiers.hqc256;
    /**
     * MAYO as the library names its sets, mayo1, mayo2, mayo3 and mayo5, held in B1 to E1.
     */
    public static final ASN1ObjectIdentifier B1 = BCObjectIdentifiers.mayo1;
    public static final ASN1ObjectIdentifier C1 = BCObjectIdentifiers.mayo2;
    public static final ASN1ObjectIdentifier D1 = BCObjectIdentifiers.mayo3;
    public static final ASN1ObjectIdentifier E1 = BCObjectIdentifiers.mayo5;
    /**
     * Each SNOVA parameter set takes four identifiers in fixed order: ssk, esk, shake ssk, then
     * shake esk. Eleven sets make 44 fields, F1 to w2; for example, F1 to I1 cover snova_24_5_4,
     * with I1 as its shake esk.
     */
    public static final ASN1ObjectIdentifier F1 = BCObjectIdentifiers.snova_24_5_4_ssk;
    public static final ASN1ObjectIdentifier G1 = BCObjectIdentifiers.snova_24_5_4_esk;
    public static final ASN1ObjectIdentifier H1 = BCObjectIdentifiers.snova_24_5_4_shake_ssk;
    public static final ASN1ObjectIdentifier I1 = BCObjectIdentifiers.snova_24_5_4_shake_esk;
    public static final ASN1ObjectIdentifier J1 = BCObjectIdentifiers.snova_24_5_5_ssk;
    public static final ASN1ObjectIdentifier K1 = BCObjectIdentifiers.snova_24_5_5_esk;
    public static final ASN1ObjectIdentifier L1 = BCObjectIdentifiers.snova_24_5_5_shake_ssk;
    public static final ASN1ObjectIdentifier M1 = BCObjectIdentifiers.snova_24_5_5_shake_esk;
    public static final ASN1ObjectIdentifier N1 = BCObjectIdentifiers.snova_25_8_3_ssk;
    public static final ASN1ObjectIdentifier O1 = BCObjectIdentifiers.snova_25_8_3_esk;
    public static final ASN1ObjectIdentifier P1 = BCObjectIdentifiers.snova_25_8_3_shake_ssk;
    public static final ASN1ObjectIdentifier Q1 = BCObjectIdentifiers.snova_25_8_3_shake_esk;
    public static final ASN1ObjectIdentifier R1 = BCObjectIdentifiers.snova_29_6_5_ssk;
    public static final ASN1ObjectIdentifier S1 = BCObjectIdentifiers.snova_29_6_5_esk;
    public static final ASN1ObjectIdentifier T1 = BCObjectIdentifiers.snova_29_6_5_shake_ssk;
    public static final ASN1ObjectIdentifier U1 = BCObjectIdentifiers.snova_29_6_5_shake_esk;
    public static final ASN1ObjectIdentifier V1 = BCObjectIdentifiers.snova_37_8_4_ssk;
    public static final ASN1ObjectIdentifier W1 = BCObjectIdentifiers.snova_37_8_4_esk;
    public static final ASN1ObjectIdentifier X1 = BCObjectIdentifiers.snova_37_8_4_shake_ssk;
    public static final ASN1ObjectIdentifier Y1 = BCObjectIdentifiers.snova_37_8_4_shake_esk;
    /**
     * The names move from upper to lower case here: Z1 to c2 cover snova_37_17_2, and the run
     * continues from a2 without a break.
     */
    public static final ASN1ObjectIdentifier Z1 = BCObjectIdentifiers.snova_37_17_2_ssk;
    public static final ASN1ObjectIdentifier a2 = BCObjectIdentifiers.snova_37_17_2_esk;
    public static final ASN1ObjectIdentifier b2 = BCObjectIdentifiers.snova_37_17_2_shake_ssk;
    public static final ASN1ObjectIdentifier c2 = BCObjectIdentifiers.snova_37_17_2_shake_esk;
    public static final ASN1ObjectIdentifier d2 = BCObjectIdentifiers.snova_49_11_3_ssk;
    public static final ASN1ObjectIdentifier e2 = BCObjectIdentifiers.snova_49_11_3_esk;
    public static final ASN1ObjectIdentifier f2 = BCObjectIdentifiers.snova_49_11_3_shake_ssk;
    public static final ASN1ObjectIdentifier g2 = BCObjectIdentifiers.snova_49_11_3_shake_esk;
    public static final ASN1ObjectIdentifier h2 = BCObjectIdentifiers.snova_56_25_2_ssk;
    public static final ASN1ObjectIdentifier i2 = BCObjectIdentifiers.snova_56_25_2_esk;
    public static final ASN1ObjectIdentifier j2 = BCObjectIdentifiers.snova_56_25_2_shake_ssk;
    public static final ASN1ObjectIdentifier k2 = BCObjectIdentifiers.snova_56_25_2_shake_esk;
    public static final ASN1ObjectIdentifier l2 = BCObjectIdentifiers.snova_60_10_4_ssk;
    public static final ASN1ObjectIdentifier m2 = BCObjectIdentifiers.snova_60_10_4_esk;
    public static final ASN1ObjectIdentifier n2 = BCObjectIdentifiers.snova_60_10_4_shake_ssk;
    public static final ASN1ObjectIdentifier o2 = BCObjectIdentifiers.snova_60_10_4_shake_esk;
    public static final ASN1ObjectIdentifier p2 = BCObjectIdentifiers.snova_66_15_3_ssk;
    public static final ASN1ObjectIdentifier q2 = BCObjectIdentifiers.snova_66_15_3_esk;
    public static final ASN1ObjectIdentifier r2 = BCObjectIdentifiers.snova_66_15_3_shake_ssk;
    public static final ASN1ObjectIdentifier s2 = BCObjectIdentifiers.snova_66_15_3_shake_esk;
    public static final ASN1ObjectIdentifier t2 = BCObjectIdentifiers.snova_75_33_2_ssk;
    public static final ASN1ObjectIdentifier u2 = BCObjectIdentifiers.snova_75_33_2_esk;
    public static final ASN1ObjectIdentifier v2 = BCObjectIdentifiers.snova_75_33_2_shake_ssk;
    public static final ASN1ObjectIdentifier w2 = BCObjectIdentifiers.snova_75_33_2_shake_esk;
    /**
     * NTRU+ in three sizes, 768, 864 and 1152, in L3 to N3.
     */
    public static final ASN1ObjectIdentifier L3 = BCObjectIdentifiers.ntruplus768;
    public static final ASN1ObjectIdentifier M3 = BCObjectIdentifiers.ntruplus864;
    public static final ASN1ObjectIdentifier N3 = BCObjectIdentifiers.ntruplus1152;

    /**
     * Holder of constants only; it is never instantiated.
     */
    private cn() {
    }
}
