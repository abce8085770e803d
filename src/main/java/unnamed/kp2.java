package unnamed;

import org.bouncycastle.pqc.crypto.ntruplus.NTRUPlusParameters;

/**
 * NTRU+'s parameter sets, under the names Asn1Registry reads them by.
 */
public final class kp2 {
    public static final NTRUPlusParameters c = NTRUPlusParameters.ntruplus_kem_768;
    public static final NTRUPlusParameters d = NTRUPlusParameters.ntruplus_kem_864;
    public static final NTRUPlusParameters e = NTRUPlusParameters.ntruplus_kem_1152;

    private kp2() {
    }
}
