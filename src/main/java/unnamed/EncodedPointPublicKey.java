/*
 * Public key that also exposes its point in encoded byte form.
 */
package unnamed;

import java.security.Key;
import java.security.PublicKey;

public interface EncodedPointPublicKey extends Key, PublicKey {
    byte[] getPointEncoding();
}
