/*
 * Carries a key byte array and a data byte array, kept as given, as Bouncy Castle derivation
 * parameters.
 */
package unnamed;

import org.bouncycastle.crypto.DerivationParameters;

public final class BytePairHolder implements DerivationParameters {
    public final byte[] dataBytes;
    public final byte[] keyBytes;

    public BytePairHolder(byte[] keyBytes, byte[] dataBytes) {
        this.keyBytes = keyBytes;
        this.dataBytes = dataBytes;
    }
}
