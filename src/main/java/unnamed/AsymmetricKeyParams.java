/*
 * Key parameters whose two BigInteger values are dropped by destroy(), which holds the object's
 * lock and marks the object destroyed.
 */
package unnamed;

import java.math.BigInteger;

import javax.security.auth.Destroyable;

/**
 * Key parameters holding two values that destroy() clears.
 */
public abstract class AsymmetricKeyParams extends BaseFlag implements Destroyable {
    public BigInteger g;
    public BigInteger a;
    public final boolean autoDestroyable;
    /**
     * Volatile so that isDestroyed, which takes no lock, sees a destroy made on another thread.
     */
    public volatile boolean destroyed;

    public AsymmetricKeyParams(boolean isPrivate, BigInteger g, BigInteger a, boolean autoDestroyable) {
        super(isPrivate);
        this.g = g;
        this.a = a;
        this.autoDestroyable = autoDestroyable;
    }

    @Override
    public synchronized void destroy() {
        destroyed = true;
        g = null;
        a = null;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }
}
