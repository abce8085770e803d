/*
 * Key factory for a signature scheme whose keys wrap Dilithium parameters, built over the three
 * identifiers placed in ALGORITHMS. generatePrivate and generatePublic turn encoded key infos into
 * SchemePrivateKey or SchemePublicKey objects. engineGetKeySpec turns those keys back into PKCS#8
 * or X.509 encoded specs. engineTranslateKey passes such keys through unchanged.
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

public final class KeyFactorySpi
    extends BaseKeyFactorySpi
{
    public static final HashSet ALGORITHMS = new HashSet();

    static
    {
        ALGORITHMS.add(KnownOids.FIRST_PARAM_SET);
        ALGORITHMS.add(KnownOids.SECOND_PARAM_SET);
        ALGORITHMS.add(KnownOids.THIRD_PARAM_SET);
    }

    public KeyFactorySpi()
    {
        super(ALGORITHMS);
    }

    @Override
    public KeySpec engineGetKeySpec(Key key, Class keySpec)
        throws InvalidKeySpecException
    {
        // Private keys only yield PKCS8EncodedKeySpec or one of its subtypes; any other requested
        // spec falls through to the final throw.
        if (key instanceof SchemePrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            // Public keys only yield X509EncodedKeySpec; a key of neither type is rejected as
            // unsupported before the requested class is checked.
            if (key instanceof SchemePublicKey)
            {
                if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
                {
                    return new X509EncodedKeySpec(key.getEncoded());
                }

                throw new InvalidKeySpecException(MessageText.wrap("Unknown key specification: ", keySpec, "."));
            }

            throw new InvalidKeySpecException(StringUtils.appendObject(key, new StringBuilder("Unsupported key type: "), "."));
        }

        throw new InvalidKeySpecException(MessageText.wrap("Unknown key specification: ", keySpec, "."));
    }

    @Override
    public Key engineTranslateKey(Key key)
    {
        if (!(key instanceof SchemePrivateKey))
        {
            if (key instanceof SchemePublicKey)
            {
                return key;
            }

            // A key of any other type is reported through Log2, and null is returned instead of an
            // exception being thrown.
            Log2.report("Unsupported key type");

            return null;
        }

        return key;
    }

    @Override
    public PrivateKey generatePrivate(PrivateKeyInfo pk)
        throws IOException
    {
        // Attributes are copied from the key info, and the private parameters come from
        // FloatUtils.toPrivateParams; the cast throws ClassCastException if that call returns
        // another parameter type.
        SchemePrivateKey privKey = new SchemePrivateKey();

        privKey.attributes = pk.getAttributes();
        privKey.params = (DilithiumPrivateKeyParameters)FloatUtils.toPrivateParams(pk);

        return privKey;
    }

    /**
     * Generate a public key object from the passed in public key info structure.
     *
     * @param key the public key info structure to be used.
     * @return a public key object.
     */
    @Override
    public PublicKey generatePublic(SubjectPublicKeyInfo key)
    {
        SchemePublicKey pubKey = new SchemePublicKey();

        // The cast throws ClassCastException when the parser returns a parameter type other than
        // DilithiumPublicKeyParameters.
        pubKey.params = (DilithiumPublicKeyParameters)PublicKeyParser.parse(key);

        return pubKey;
    }
}
