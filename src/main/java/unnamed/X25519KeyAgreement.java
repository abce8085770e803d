/*
 * Performs X25519 key agreement using raw 32-byte public keys. engineInit generates a key pair,
 * initialises the KeyAgreement with its private key, and splits the X.509 encoding of its public
 * key into a header prefix and the raw 32-byte key. doPhase rebuilds an X.509 encoding for the
 * peer by placing that saved prefix before the peer's 32 bytes, so engineInit must run first.
 */
package unnamed;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

import net.schmizz.sshj.common.SecurityUtils;

public final class X25519KeyAgreement extends AnimationBase
{
	public int prefixLength;
	public byte[] prefix;
	public int publicKeyLength;

	public X25519KeyAgreement(String a, String b)
	{
		super(a, b);
	}

	@Override
	public final void doPhase(byte[] key)
		throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException
	{
		KeyFactory factory = SecurityUtils.getKeyFactory("X25519");
		byte[] patchedKey = new byte[this.publicKeyLength];

		System.arraycopy(this.prefix, 0, patchedKey, 0, this.prefixLength);
		// Exactly 32 bytes are read; a shorter key throws, and any bytes beyond 32 are ignored.
		System.arraycopy(key, 0, patchedKey, this.prefixLength, 32);

		X509EncodedKeySpec spec = new X509EncodedKeySpec(patchedKey);
		PublicKey publicKey = factory.generatePublic(spec);

		KeyAgreement agreement = (KeyAgreement)this.keyAgreement;

		agreement.doPhase(publicKey, true);

		byte[] secret = agreement.generateSecret();

		// Signum 1 reads the secret as an unsigned big-endian magnitude.
		this.sharedSecret = new BigInteger(BigInteger.ONE.signum(), secret);
	}

	@Override
	public final void engineInit(AlgorithmParameterSpec spec)
		throws InvalidKeyException
	{
		KeyPair keyPair = ((KeyPairGenerator)this.keyPairGenerator).generateKeyPair();

		KeyAgreement agreement = (KeyAgreement)this.keyAgreement;

		agreement.init(keyPair.getPrivate());

		byte[] encodedPublicKey = keyPair.getPublic().getEncoded();

		this.publicKeyLength = encodedPublicKey.length;
		// For a 44-byte encoding the prefix is 12 bytes, and the raw key sits at offsets 12 to 43.
		this.prefixLength = this.publicKeyLength - 32;
		this.prefix = new byte[this.prefixLength];

		byte[] publicKeyRaw = new byte[32];

		System.arraycopy(encodedPublicKey, this.prefixLength, publicKeyRaw, 0, 32);

		this.publicKeyBytes = publicKeyRaw;

		System.arraycopy(encodedPublicKey, 0, this.prefix, 0, this.prefixLength);
	}
}
