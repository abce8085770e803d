package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * BouncyCastle's asymmetric key parameter; flag is true for a private key.
 */
public abstract class BaseFlag extends AsymmetricKeyParameter {
    public final boolean flag;

    public BaseFlag(boolean flag) {
        super(flag);
        this.flag = flag;
    }
}
