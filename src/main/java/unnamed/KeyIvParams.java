/*
 * Thin subclass of KeyIvBase whose two constructors delegate straight to the matching superclass
 * constructor.
 */
package unnamed;

import com.hierynomus.protocol.commons.buffer.Endian;

public final class KeyIvParams extends KeyIvBase {
    public KeyIvParams() {
    }

    public KeyIvParams(byte[] code, boolean free, Endian keySpec) {
        super(code, free, keySpec);
    }
}
