package unnamed;

import java.security.SecureRandom;

public final class DesEdeKeyGenerator extends ModeKeyGenerator {

    @Override
    public final byte[] generateKey() {
        byte[] key = new byte[this.keyLength];
        int i = 0;
        // Up to 20 random tries. A key is kept only if, after odd parity is set, it passes both
        // the weak-key check and the EDE check.
        do {
            this.random.nextBytes(key);
            DesKeyUtil.setOddParity(key);
            if (!DesKeyUtil.isWeakKey(key, key.length) && DesKeyUtil.isRealEdeKey(key)) {
                return key;
            }
            i++;
        } while (i < 20);
        // Reached only when all 20 tries fail. Null is returned if stateError does not throw.
        Log2.stateError("Unable to generate DES-EDE key");
        return null;
    }

    @Override
    public final void initializeParams(CodecList params2) {
        this.random = (SecureRandom) params2.storage;
        // Bits are rounded up to bytes: 168 gives 21, 112 gives 14, 0 gives 0.
        this.keyLength = (params2.size + 7) / 8;
        int i = this.keyLength;
        // 0 and 21 become 24 bytes, 14 becomes 16, and 16 and 24 stay; any other length is
        // rejected.
        if (i != 0 && i != 21) {
            if (i == 14) {
                this.keyLength = 16;
            } else if (i != 24 && i != 16) {
                Log2.argumentError("DESede key must be 192 or 128 bits long.");
                return;
            }
        } else {
            this.keyLength = 24;
        }
        // Null check on the currently registered constraints.
        ((CryptoConstraints) CryptoRegistry.current.get()).getClass();
    }

    public DesEdeKeyGenerator(byte b) {
        super(b);
    }

}
