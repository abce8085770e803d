/*
 * Parameter spec that passes context, together with null, an empty string and 256, to the
 * KEMKDFSpec constructor. It also keeps the caller's private key and key data obtained from
 * initialData through CoroutineLauncher.cloneBytes.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jcajce.spec.KEMKDFSpec;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;

public final class KeyAgreementParams extends KEMKDFSpec implements AlgorithmParameterSpec {

    public static final byte[] EMPTY = new byte[0];
    public final PrivateKey privateKey;
    public final byte[] keyData;

    static {
        ASN1ObjectIdentifier primary = X9ObjectIdentifiers.id_kdf_kdf3;
        ASN1ObjectIdentifier base = NISTObjectIdentifiers.id_sha256;
    }

    public KeyAgreementParams(PrivateKey myPrivateKey, byte[] initialData, byte[] context) {
        super(null, context, "", 256);
        this.privateKey = myPrivateKey;
        byte[] copied = CoroutineLauncher.cloneBytes(initialData);
        this.keyData = copied;
    }
}
