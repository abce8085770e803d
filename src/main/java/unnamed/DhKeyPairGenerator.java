/*
 * Generates discrete-log key pairs from a parameter set holding a prime, a generator and a group
 * order. init stores the generation parameters and passes the prime to a validation step.
 * generateKeyPair then draws a private value below the order and raises the generator to it modulo
 * the prime. init must run before generateKeyPair, because context is set only there.
 */
package unnamed;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class DhKeyPairGenerator implements AsymmetricCipherKeyPairGenerator
{
	public static final BigInteger ONE;

	static {
		ONE = BigInteger.valueOf(1);
	}

	public DhKeyGenParameters context;

	@Override
	public final void init(final KeyGenerationParameters keyGenerationParams) {
		// Fails with ClassCastException unless the parameters are DhKeyGenParameters.
		this.context = (DhKeyGenParameters)keyGenerationParams;
		final DhParameterSet params = this.context.parameters;
		ClassArrayUtil.validate(params.prime);
		CryptoServicesRegistrar.getServicesConstraints().getClass();
	}

	@Override
	public final AsymmetricCipherKeyPair generateKeyPair() {
		final DhKeyGenParameters context = this.context;
		final DhParameterSet params = context.parameters;
		final BigInteger order = params.order;
		final SecureRandom secureRandom = (SecureRandom)context.random;
		// Unsigned shift divides the bit length by four; for example, a 256-bit order gives a
		// minimum weight of 64.
		final int minWeight = order.bitLength() >>> 2;
		// Draw private values until their NAF weight reaches a quarter of the order's bit length
		while (true) {
			// Both bounds are inclusive, so the private value lies in 1..order-1 and is never
			// zero.
			final BigInteger privateValue = BigIntegers.createRandomInRange(DhKeyPairGenerator.ONE, order.subtract(DhKeyPairGenerator.ONE), secureRandom);
			if (HFilesUtil.nafWeight(privateValue) >= minWeight) {
				final BigInteger prime = params.prime;
				// The public value is generator^private mod prime, and both halves of the pair
				// carry the same parameter set.
				return new AsymmetricCipherKeyPair(new DSAPublicKeyParameters(params.generator.modPow(privateValue, prime), params), new DSAPrivateKeyParameters(privateValue, params));
			}
		}
	}
}
