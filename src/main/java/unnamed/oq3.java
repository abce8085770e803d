/*
 * Holds Bouncy Castle's six Streamlined NTRU Prime parameter sets as static constants, each a
 * reference to the library's shared instance and set once at class initialization.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.ntruprime.SNTRUPrimeParameters;

/**
 * Streamlined NTRU Prime's parameter sets, under the names Asn1Registry reads them by.
 */
public final class oq3 {
    /**
     * They run from sntrup653 up to sntrup1277 in rising order.
     */
    public static final SNTRUPrimeParameters d = SNTRUPrimeParameters.sntrup653;
    public static final SNTRUPrimeParameters q = SNTRUPrimeParameters.sntrup761;
    public static final SNTRUPrimeParameters x = SNTRUPrimeParameters.sntrup857;
    public static final SNTRUPrimeParameters y = SNTRUPrimeParameters.sntrup953;
    public static final SNTRUPrimeParameters X = SNTRUPrimeParameters.sntrup1013;
    public static final SNTRUPrimeParameters Y = SNTRUPrimeParameters.sntrup1277;

    /**
     * Private, so this holder of constants has no instances.
     */
    private oq3() {
    }
}
