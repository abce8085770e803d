package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;

/**
 * A curve over the binary field F(2^m) on BouncyCastle's, whose points and field elements it
 * builds: their constructors are package-private there. Subclasses set the coefficients.
 */
public abstract class AbstractF2mCurve extends ECCurve.F2m {
    public AbstractF2mCurve(int m, int k1, int k2, int k3) {
        super(m, k1, k2, k3, BigInteger.ZERO, BigInteger.ZERO);
    }
}
