package unnamed;

import org.bouncycastle.pqc.crypto.mayo.MayoParameters;

/**
 * MAYO's parameter sets, under the names Asn1Registry reads them by.
 */
public final class id2 {
    public static final MayoParameters d = MayoParameters.mayo1;
    public static final MayoParameters e = MayoParameters.mayo2;
    public static final MayoParameters f = MayoParameters.mayo3;
    public static final MayoParameters g = MayoParameters.mayo5;

    private id2() {
    }
}
