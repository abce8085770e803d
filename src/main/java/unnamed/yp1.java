package unnamed;

import org.bouncycastle.pqc.crypto.hqc.HQCParameters;

/**
 * HQC's parameter sets, under the names Asn1Registry reads them by.
 */
public final class yp1 {
    public static final HQCParameters x = HQCParameters.hqc128;
    public static final HQCParameters y = HQCParameters.hqc192;
    public static final HQCParameters X = HQCParameters.hqc256;

    private yp1() {
    }
}
