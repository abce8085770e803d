/*
 * Hands a PKCS#8 private key info to Bouncy Castle's post-quantum PrivateKeyFactory and returns
 * the key parameters it builds.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;

public final class PrivateKeyParser {
    private PrivateKeyParser() {
    }

    public static AsymmetricKeyParameter createKey(PrivateKeyInfo keyInfo) throws IOException {
        return PrivateKeyFactory.createKey(keyInfo);
    }
}
