package unnamed;

import org.bouncycastle.pqc.crypto.falcon.FalconParameters;

/**
 * Falcon's parameter sets, under the names Asn1Registry reads them by.
 */
public final class a71 {
    public static final FalconParameters q = FalconParameters.falcon_512;
    public static final FalconParameters x = FalconParameters.falcon_1024;

    private a71() {
    }
}
