package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Key parameters that say whether they are private; subclasses read the flag as a field.
 */
public abstract class BaseFlag extends AsymmetricKeyParameter {
    public final boolean flag;

    public BaseFlag(boolean flag) {
        super(flag);
        this.flag = flag;
    }
}
