/*
 * A private key type that also exposes a seed as a byte array.
 */
package unnamed;

import java.security.Key;
import java.security.PrivateKey;

public interface SeededPrivateKey extends PrivateKey, Key
{

    byte[] getSeed();
}
