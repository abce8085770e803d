/*
 * Pairs a BigInteger exponent with the DH parameters held by the base class and lets the exponent
 * be wiped through destroy. The hash comes from g raised to that exponent mod p; it is cached when
 * the key is destroyed, so it stays the same afterwards.
 */
package unnamed;

import org.bouncycastle.crypto.params.DHParameters;
import java.math.BigInteger;

import javax.security.auth.Destroyable;

/*
 * Destroyable key backed by a <code>BigInteger</code> value
 */
public final class DestroyableKey extends AbstractKeyedItem implements Destroyable {
	public volatile boolean destroyed;
	public int cachedHash;
	public BigInteger key2;

	public DestroyableKey(BigInteger key2, DHParameters key) {
		super(true, key);
		this.key2 = key2;
	}
	
	@Override
	public final synchronized void destroy() {
		if (!destroyed) {
			try {
				cachedHash = hashCode();
			} catch (RuntimeException e) {
				cachedHash = -1;
			}
			
			destroyed = true;
			key2 = null;
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) return true;
		
		if (!(obj instanceof DestroyableKey)) return false;
		DestroyableKey that = (DestroyableKey)obj;
		BigInteger thatY = that.key2;
		
		// check the x-value
		BigInteger thisKey = key2;
		// A destroyed key equals no other key, even one holding the same value; only the same
		// instance still compares equal.
		if (destroyed || that.destroyed || thisKey == null || thatY == null)
			return false;
		if (!thatY.equals(thisKey))
			return false;
		
		// compare the inherited part
		if (!super.equals(obj))
			return false;
		
		return true;
	}
	
	public final BigInteger getX() {
		BigInteger thisKey = key2;
		if (destroyed || thisKey == null) {
			// After destroy, or with a null value, access is reported through
			// Failures.illegalState, and null is returned if that call returns.
			Failures.illegalState("key destroyed");
			return null;
		}
		return thisKey;
	}
	
	@Override
	public final synchronized int hashCode() {
		BigInteger thisKey = key2;
		if (thisKey == null) return cachedHash;
		// Mixes the hash of g^x mod p with the base class hash.
		return key.getG().modPow(thisKey, key.getP()).hashCode() ^ super.hashCode();
	}
	
	@Override
	public final boolean isDestroyed() {
		return destroyed;
	}
}
