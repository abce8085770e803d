/*
 * Wraps a public key whose byte length must equal the descriptor's public key length; the length
 * is checked at construction.
 */
package unnamed;

public final class FixedLengthPublicKey extends KeyBase
{
	public final byte[] publicKey;

	public FixedLengthPublicKey(KeyDescriptor descriptor, byte[] publicKey)
	{
		super(descriptor, false);

		if (publicKey.length != descriptor.getPublicKeyLength())
		{
			ErrorUtils.throwLengthMismatch(descriptor.getPublicKeyLength(), publicKey.length, descriptor.name, "public key length wrong for ");
			// If the helper returns, throwing null raises a NullPointerException instead.
			throw null;
		}

		this.publicKey = CoroutineLauncher.cloneArray(publicKey);
	}
}
