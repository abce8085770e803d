/*
 * Key factory for XdhPrivateKey and XdhPublicKey that accepts the four object identifiers added in
 * its static block. It exports private keys as PKCS#8 specs and public keys as X.509 specs, each
 * built from the key's own encoding. It builds keys from parsed key info by handing that info to
 * PrivateKeyParser or PublicKeyParser and storing the returned parameters.
 */
package unnamed;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.mayo.MayoPrivateKeyParameters;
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

public final class KeyFactoryImpl extends BaseKeyFactorySpi
{
	/**
	 * Filled in the static block, then handed to BaseKeyFactorySpi on construction.
	 */
	public static final HashSet supportedOids;

	public KeyFactoryImpl()
	{
		super(supportedOids);
	}

	@Override
	public final KeySpec engineGetKeySpec(Key key, Class keySpec)
		throws InvalidKeySpecException
	{
		// A key of a known type paired with an unsupported spec class skips both returns and
		// reaches the final throw; a key of an unknown type throws at once.
		if (key instanceof XdhPrivateKey)
		{
			if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
				return new PKCS8EncodedKeySpec(((XdhPrivateKey)key).getEncoded());
		}
		else if (key instanceof XdhPublicKey)
		{
			if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
				return new X509EncodedKeySpec(((XdhPublicKey)key).getEncoded());
		}
		else
			throw new InvalidKeySpecException(StringUtils.appendClassName(key, new StringBuilder("Unsupported key type: "), "."));

		throw new InvalidKeySpecException(StringFormat.concat("Unknown key specification: ", keySpec, "."));
	}

	@Override
	public final Key engineTranslateKey(Key key)
	{
		if (key instanceof XdhPrivateKey)
			return key;

		if (key instanceof XdhPublicKey)
			return key;

		// Any other key type goes to Log2.fail; the null return is reached only if that call
		// returns.
		Log2.fail("Unsupported key type");
		return null;
	}

	@Override
	public final PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
		throws IOException
	{
		XdhPrivateKey privateKey = new XdhPrivateKey();

		// The PKCS#8 attributes are stored alongside the parsed parameters; the cast throws
		// ClassCastException if the parser returns another type.
		privateKey.attributes = keyInfo.getAttributes();
		privateKey.params = (MayoPrivateKeyParameters)PrivateKeyParser.createKey(keyInfo);
		return privateKey;
	}

	@Override
	public final PublicKey generatePublic(SubjectPublicKeyInfo keyInfo)
	{
		XdhPublicKey publicKey = new XdhPublicKey();

		publicKey.params = (PublicKeyData)PublicKeyParser.createKey(keyInfo);
		return publicKey;
	}

	static
	{
		supportedOids = new HashSet();

		supportedOids.add(EllipticCurveOids.PRIMARY_KEY_OID);
		supportedOids.add(EllipticCurveOids.SECONDARY_KEY_OID);
		supportedOids.add(EllipticCurveOids.TERTIARY_KEY_OID);
		supportedOids.add(EllipticCurveOids.QUATERNARY_KEY_OID);
	}
}
