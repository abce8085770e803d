/*
 * WnafPrecompCallback keeps this configured width when it rebuilds a table, so the two callbacks
 * can run in either order on the same point.
 */
package unnamed;

import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;
import org.bouncycastle.math.ec.WNafPreCompInfo;

/**
 * Sets the wNAF window width configured for a base point, keeping any table already computed.
 */
public final class WnafWindowCallback implements PreCompCallback {
    public final int width;

    public WnafWindowCallback(int width) {
        this.width = width;
    }

    @Override
    public PreCompInfo precompute(PreCompInfo existing) {
        WNafPreCompInfo existingWnaf = existing instanceof WNafPreCompInfo ? (WNafPreCompInfo) existing : null;
        // An equal width needs no new object, so the existing info is returned as is.
        if (existingWnaf != null && existingWnaf.getConfWidth() == width) {
            return existingWnaf;
        }
        WNafPreCompInfo result = new WNafPreCompInfo();
        result.setConfWidth(width);
        // Copies the table, its negations, 2P and its width into the new info, so changing the
        // window costs no recomputation.
        if (existingWnaf != null) {
            result.setPreComp(existingWnaf.getPreComp());
            result.setPreCompNeg(existingWnaf.getPreCompNeg());
            result.setTwice(existingWnaf.getTwice());
            result.setWidth(existingWnaf.getWidth());
        }
        return result;
    }
}
