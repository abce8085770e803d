/*
 * A key factory for Dilithium keys, built on Bouncy Castle's BaseKeyFactorySpi with a shared set
 * of three algorithm identifiers. It parses PKCS#8 and X.509 key info into PqcPrivateKey and
 * PqcPublicKey objects that hold the parsed parameters. It also turns those keys back into encoded
 * specs, and passes them through unchanged on translation.
 */
package unnamed;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPublicKeyParameters;
import org.bouncycastle.pqc.jcajce.provider.util.BaseKeyFactorySpi;
import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

public final class PqcKeyFactory extends BaseKeyFactorySpi {
    public static final HashSet SUPPORTED_OIDS = new HashSet<>();

    public PqcKeyFactory() {
        super(SUPPORTED_OIDS);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws InvalidKeySpecException {
        // A private key can only become a PKCS8EncodedKeySpec and a public key only an
        // X509EncodedKeySpec. Any other key class throws at once. A known key with any other spec
        // class falls through to the unknown-specification error.
        if (key instanceof PqcPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
                return new PKCS8EncodedKeySpec(((PqcPrivateKey) key).getEncoded());
            }
        } else if (key instanceof PqcPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
                return new X509EncodedKeySpec(((PqcPublicKey) key).getEncoded());
            }
        } else {
            throw new InvalidKeySpecException(StringUtils.appendTypeName(key, new StringBuilder("Unsupported key type: "), "."));
        }

        throw new InvalidKeySpecException(StringFormat.concat("Unknown key specification: ", keySpecClass, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) {
        // Keys of this factory's own types are returned as they are; any other key is logged and
        // null is returned instead of an exception.
        if (key instanceof PqcPrivateKey) {
            return key;
        } else if (key instanceof PqcPublicKey) {
            return key;
        } else {
            Log2.log("Unsupported key type");
            return null;
        }
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo keyInfo) throws IOException {
        PqcPrivateKey key = new PqcPrivateKey();
        key.attributes = keyInfo.getAttributes();
        // The attributes of the PrivateKeyInfo are kept alongside the parameters. A parser result
        // that is not Dilithium private parameters throws ClassCastException.
        key.params = (DilithiumPrivateKeyParameters) FloatUtils.parsePrivateKey(keyInfo);
        return key;
    }

    @Override
    public final PublicKey generatePublic(SubjectPublicKeyInfo publicKeyInfo) {
        PqcPublicKey key = new PqcPublicKey();
        key.params = (DilithiumPublicKeyParameters) PublicKeyParser.parse(publicKeyInfo);
        return key;
    }

    static {
        // The static initializer fills the set when the class is initialised, before any
        // constructor hands it to the superclass.
        SUPPORTED_OIDS.add(AlgorithmIds.FIRST_VARIANT);
        SUPPORTED_OIDS.add(AlgorithmIds.SECOND_VARIANT);
        SUPPORTED_OIDS.add(AlgorithmIds.THIRD_VARIANT);
    }
}
