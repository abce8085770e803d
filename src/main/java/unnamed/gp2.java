/*
 * Exposes Bouncy Castle's six NTRU LPRime parameter sets as static fields, from ntrulpr653 in d up
 * to ntrulpr1277 in Y. The private constructor keeps the class from being instantiated outside
 * itself.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.ntruprime.NTRULPRimeParameters;

/**
 * NTRU LPRime's parameter sets, under the names Asn1Registry reads them by.
 */
public final class gp2 {
    public static final NTRULPRimeParameters d = NTRULPRimeParameters.ntrulpr653;
    public static final NTRULPRimeParameters q = NTRULPRimeParameters.ntrulpr761;
    public static final NTRULPRimeParameters x = NTRULPRimeParameters.ntrulpr857;
    public static final NTRULPRimeParameters y = NTRULPRimeParameters.ntrulpr953;
    public static final NTRULPRimeParameters X = NTRULPRimeParameters.ntrulpr1013;
    public static final NTRULPRimeParameters Y = NTRULPRimeParameters.ntrulpr1277;

    private gp2() {
    }
}
