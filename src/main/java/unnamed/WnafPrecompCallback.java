/*
 * BouncyCastle's precomputation hands precompute whatever info the point already holds and stores
 * what it returns. The callback either returns that info unchanged or builds a fresh table, and it
 * carries over the configured width so that a setting made by WnafWindowCallback survives a
 * rebuild.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompCallback;
import org.bouncycastle.math.ec.PreCompInfo;
import org.bouncycastle.math.ec.WNafPreCompInfo;

/**
 * Builds the wNAF table of a point: the odd multiples P, 3P, ..., (2^(width-1) - 1)P, their
 * negations and 2P, as the digits of generateWindowNaf for that width need them. A table already
 * wide enough is kept.
 */
public final class WnafPrecompCallback implements PreCompCallback {
    public final int width;
    public final ECPoint point;
    public final ECCurve curve;
    public final byte kind;

    public WnafPrecompCallback(int width, ECPoint point, ECCurve curve, byte kind) {
        this.width = width;
        this.point = point;
        this.curve = curve;
        this.kind = kind;
    }

    @Override
    public PreCompInfo precompute(PreCompInfo existing) {
        WNafPreCompInfo existingWnaf = existing instanceof WNafPreCompInfo ? (WNafPreCompInfo) existing : null;
        // The width is clamped to 2..16. For example, width 5 stays 5, and length is 1 << 3 = 8
        // entries, P, 3P, ..., 15P, which matches 2^(5-1) - 1 = 15.
        int tableWidth = Math.max(2, Math.min(16, width));
        int length = 1 << (tableWidth - 2);
        // Reuse needs a wide enough width, a table at least as long, and a negated table present.
        // The configured width plays no part in this check.
        if (existingWnaf != null && existingWnaf.getWidth() >= tableWidth && existingWnaf.getPreComp() != null
                && existingWnaf.getPreComp().length >= length && existingWnaf.getPreCompNeg() != null) {
            return existingWnaf;
        }
        ECPoint[] table = new ECPoint[length];
        table[0] = point.normalize();
        // 2P is the step between neighbouring odd multiples, so table[i] ends up as (2i + 1)P.
        ECPoint twice = table[0].twice().normalize();
        for (int i = 1; i < length; i++) {
            table[i] = table[i - 1].add(twice);
        }
        // Normalizes the whole table in one batch rather than point by point.
        curve.normalizeAll(table);
        ECPoint[] negated = new ECPoint[length];
        for (int i = 0; i < length; i++) {
            negated[i] = table[i].negate();
        }
        curve.normalizeAll(negated);
        WNafPreCompInfo result = new WNafPreCompInfo();
        result.setPreComp(table);
        result.setPreCompNeg(negated);
        result.setTwice(twice);
        result.setWidth(tableWidth);
        // Keeps the width already configured for the point, or -1 when the point had no wNAF info
        // before.
        result.setConfWidth(existingWnaf != null ? existingWnaf.getConfWidth() : -1);
        return result;
    }
}
