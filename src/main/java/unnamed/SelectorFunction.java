package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 6 hands an SFTP read's failure on as it is.
 */
public final class SelectorFunction implements Function1 {
    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
