/*
 * Elliptic curve over a binary field, defined by its degree and reduction exponents. The
 * constructor stores the field shape first so that fromBigInteger can validate and convert the
 * coefficients a and b. cloneCurve rebuilds the same shape on a new instance, and the lookup-table
 * and multiplier factories read those stored fields.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.WTauNafMultiplier;
import org.bouncycastle.math.raw.Nat;
import java.math.BigInteger;

public final class F2mCurve extends AbstractF2mCurve {

    public int fieldSize;
    public int k1, k2, k3;
    public ECPoint infinity;

    public F2mCurve(int m, int k, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
        this(m, k, 0, 0, a, b, order, cofactor);
    }

    /**
     * Order matters: fieldSize and k1 to k3 must be set before a and b are converted, because
     * fromBigInteger checks bit lengths against fieldSize and picks the reduction exponents from
     * k1 to k3.
     */
    public F2mCurve(int m, int k1, int k2, int k3, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
        super(m, k1, k2, k3);
        this.fieldSize = m;
        this.k1 = k1;
        this.k2 = k2;
        this.k3 = k3;
        this.order = order;
        this.cofactor = cofactor;
        this.infinity = createRawPoint(null, null);
        this.a = fromBigInteger(a);
        this.b = fromBigInteger(b);
        this.coord = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        // The copy shares the a and b elements but gets its own infinity point, created on the
        // copy.
        F2mCurve copy = new F2mCurve(fieldSize, k1, k2, k3);
        copy.fieldSize = fieldSize;
        copy.k1 = k1;
        copy.k2 = k2;
        copy.k3 = k3;
        copy.order = order;
        copy.cofactor = cofactor;
        copy.infinity = copy.createRawPoint(null, null);
        copy.a = a;
        copy.b = b;
        copy.coord = 6;
        return copy;
    }

    @Override
    public final ECLookupTable createCacheSafeLookupTable(ECPoint[] q, int start, int off) {
        int m = this.fieldSize;
        // Words per coordinate: m = 163 gives (163 + 63) >>> 6 = 3, so each point uses 6 longs of
        // the table.
        int len = (m + 63) >>> 6;

        // One reduction exponent when k2 and k3 are zero (trinomial), otherwise all three
        // (pentanomial).
        int[] ks2 = (k2 == 0 && k3 == 0) ?
            new int[] { k1 } : new int[] { k1, k2, k3 } ;

        long[] table = new long[off * len * 2];

        int pos = 0;

        // each point takes two slots of len words: x, then y
        for (int j = 0; j < off; ++j) {
            ECPoint d = q[start + j];

            // Points must be normalized: their affine coordinates are stored.
            long[] xWords = Nat.fromBigInteger64(m, d.getAffineXCoord().toBigInteger());
            System.arraycopy(xWords, 0, table, pos, xWords.length);
            pos += len;

            long[] yWords = Nat.fromBigInteger64(m, d.getAffineYCoord().toBigInteger());
            System.arraycopy(yWords, 0, table, pos, yWords.length);
            pos += len;
        }

        return new F2mLookupTable(this, off, len, table, ks2);
    }

    @Override
    public final ECMultiplier createDefaultMultiplier() {
        // Koblitz curves get a WTauNafMultiplier; all others use the superclass default.
        if (isKoblitz()) {
            return new WTauNafMultiplier();
        }

        return super.createDefaultMultiplier();
    }

    @Override
    public final int getFieldSize() {
        return fieldSize;
    }

    @Override
    public final ECFieldElement fromBigInteger(BigInteger x) {
        // Rejects null, negative values and values wider than the field, for example a 164-bit
        // value on a 163-bit field.
        if (x == null || x.signum() < 0 || x.bitLength() > fieldSize) {
            Log2.throwIllegalArgument("x value invalid in F2m field element");
            return null;
        }
        
        int[] ks2 = (k2 == 0 && k3 == 0) ?
            new int[] { k1 } : new int[] { k1, k2, k3 } ;

        LongArray g2 = new LongArray();
        if (x.signum() >= 0) {
            if (x.signum() == 0) {
                g2.words = new long[] { 0 };
            } else {
                // pack the big-endian bytes into 64-bit words, lowest word last
                byte[] barr = x.toByteArray();

                int barrLen = barr.length;
                int barrStart = 0;

                // A leading zero sign byte is skipped: a 64-bit value gives 9 bytes, so barrLen is
                // 8 and intLen is 1, and rem equals barrStart, so the partial-word step is skipped
                // and one full word is read.
                if (barr[0] == 0) {
                    barrLen--;
                    barrStart = 1;
                }
                
                int intLen = (barrLen + 8 - 1) / 8;
                g2.words = new long[intLen];

                int j = intLen - 1, rem = (barrLen % 8) + barrStart;

                long temp = 0;

                int barrI = barrStart;

                // The partial top word takes barrLen % 8 bytes; with 10 bytes it takes 2, and the
                // loop below then reads one full 8-byte word.
                if (barrStart < rem) {
                    for (; barrI < rem; barrI++) {
                        temp <<= 8;
                        int barrByte = barr[barrI] & 0xFF;
                        temp |= barrByte;
                    }

                    g2.words[j--] = temp;
                }

                while (j >= 0) {
                    temp = 0;
                    for (int i = 0; i < 8; i++) {
                        temp <<= 8;
                        int barrByte = barr[barrI] & 0xFF;
                        temp |= barrByte;
                        barrI += 1;
                    }
                    g2.words[j] = temp;
                    j -= 1;
                }
            }

            return super.fromBigInteger(x);
        }
        
        Log2.throwIllegalArgument("invalid F2m field value");
        return null;
    }

    @Override
    public final ECPoint getInfinity() {
        return infinity;
    }

    /**
     * Bare constructor used by cloneCurve, which then sets the remaining fields itself.
     */
    public F2mCurve(int fieldSize, int k1, int k2, int k3) {
        super(fieldSize, k1, k2, k3);
    }
}
