/*
 * Declares signing a hash into BigInteger components, plus key derivation.
 */
package unnamed;

import java.math.BigInteger;

public interface SignatureScheme {

    BigInteger[] signHash(BigInteger hashValue, byte[] nonceSeed);

    byte[] deriveKey(BigInteger hashValue, BigInteger v, BigInteger modulus);
}
