/*
 * Key generator with two modes fixed at construction. Mode 0 makes odd-parity DES keys that are
 * not weak. Any other mode makes 32-byte Poly1305 keys with the r half clamped. init must run
 * first, since it sets the random source and strength that generateKey uses.
 */
package unnamed;

import org.bouncycastle.crypto.params.DESParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.CipherKeyGenerator;
import java.security.SecureRandom;

public class ModeKeyGenerator extends CipherKeyGenerator {
	public ModeKeyGenerator(byte mode) {
		super();
		this.mode = mode;
	}

	@Override
	public byte[] generateKey() {
		switch (this.mode) {
			case 0:
			byte[] desKey = new byte[8];
			// Parity is set before the weak-key test, and drawing repeats until a key that is not
			// weak appears.
			do {
				random.nextBytes(desKey);
				DESParameters.setOddParity(desKey);
			}
			while (DESParameters.isWeakKey(desKey, 0));
			return desKey;
			default:
			byte[] key = super.generateKey();
			// Bytes 3, 7, 11 and 15 keep only their low four bits, and bytes 4, 8 and 12 lose
			// their low two bits. The last 16 bytes are untouched.
			if (key.length == 32) {
				key[3] = (byte) (key[3] & 15);
				key[7] = (byte) (key[7] & 15);
				key[11] = (byte) (key[11] & 15);
				key[15] = (byte) (key[15] & 15);
				key[4] = (byte) (key[4] & 252);
				key[8] = (byte) (key[8] & 252);
				key[12] = (byte) (key[12] & 252);
			} else {
				ps.r("Poly1305 key must be 256 bits.");
				key = null;
			}
			return key;
		}
	}

	@Override
	public void init(KeyGenerationParameters params) {
		switch (this.mode) {
			case 0:
			super.init(params);
			int strength = this.strength;
			// strength holds (bits + 7) / 8, so 0, 56 and 64 bits give 0, 7 and 8, all stored as
			// 8. A request for 128 bits gives 16 and is rejected.
			if (strength == 0 || strength == 7 || strength == 8) {
				this.strength = 8;
			} else {
				ps.r("DES key must be 64 bits long.");
				return;
			}
			CryptoServicesRegistrar.getServicesConstraints().getClass();
			return;
			default:
			// Any requested strength is replaced by 256 bits, which gives generateKey 32 bytes.
			super.init(new KeyGenerationParameters(params.getRandom(), 256));
			return;
		}
	}
	
    // 0 generates DES keys, any other value Poly1305 keys.
    public final byte mode;
}
