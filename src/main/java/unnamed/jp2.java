/*
 * Exposes Bouncy Castle's six NTRU parameter sets as static fields: the four HPS sets in d, q, x
 * and y, then the two HRSS sets in X and Y.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.ntru.NTRUParameters;

/**
 * NTRU's parameter sets, under the names Asn1Registry reads them by.
 */
public final class jp2 {
    public static final NTRUParameters d = NTRUParameters.ntruhps2048509;
    public static final NTRUParameters q = NTRUParameters.ntruhps2048677;
    public static final NTRUParameters x = NTRUParameters.ntruhps4096821;
    public static final NTRUParameters y = NTRUParameters.ntruhps40961229;
    public static final NTRUParameters X = NTRUParameters.ntruhrss701;
    public static final NTRUParameters Y = NTRUParameters.ntruhrss1373;

    private jp2() {
    }
}
