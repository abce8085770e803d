package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.util.BigIntegers;

/**
 * Draws Diffie-Hellman private values: l bits when the group gives a length, else a value from
 * 2^(m-1) (or 2) up to q - 2 (p - 2 without q), with a NAF weight of at least a quarter of its size.
 */
public final class DhKeyUtils {
    public static final BigInteger zero = BigInteger.ZERO;
    private static final BigInteger ONE = BigInteger.ONE;
    private static final BigInteger TWO = BigInteger.valueOf(2);

    private DhKeyUtils() {
    }

    public static BigInteger generatePrivate(DHParameters params, SecureRandom random) {
        int limit = params.getL();
        if (limit != 0) {
            int minWeight = limit >>> 2;
            while (true) {
                BigInteger x = BigIntegers.createRandomBigInteger(limit, random).setBit(limit - 1);
                if (HFilesUtil.nafWeight(x) >= minWeight) {
                    return x;
                }
            }
        }
        BigInteger min = params.getM() != 0 ? ONE.shiftLeft(params.getM() - 1) : TWO;
        BigInteger q = params.getQ() != null ? params.getQ() : params.getP();
        BigInteger max = q.subtract(TWO);
        int minWeight = max.bitLength() >>> 2;
        while (true) {
            BigInteger x = BigIntegers.createRandomInRange(min, max, random);
            if (HFilesUtil.nafWeight(x) >= minWeight) {
                return x;
            }
        }
    }
}
