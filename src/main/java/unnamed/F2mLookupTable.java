/*
 * Stores size points of a binary-field curve in one long array. Entry i holds x in the len words
 * starting at 2*len*i, and y in the next len words. lookup combines every entry under a mask,
 * while lookupVar copies only the wanted entry. Both then convert the words to BigIntegers and ask
 * the curve for the point.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.AbstractECLookupTable;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Pack;

/**
 * Points of a binary curve kept as words, x then y, len words each; lookup reads every entry so
 * that its timing does not tell the index.
 */
public final class F2mLookupTable extends AbstractECLookupTable {
    public final ECCurve curve;
    public final int size;
    public final int len;
    public final long[] table;
    public final int[] ks;

    public F2mLookupTable(ECCurve curve, int size, int len, long[] table, int[] ks) {
        this.curve = curve;
        this.size = size;
        this.len = len;
        this.table = table;
        this.ks = ks;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public ECPoint lookup(int index) {
        long[] x = new long[len];
        long[] y = new long[len];
        int pos = 0;
        for (int i = 0; i < size; ++i) {
            // (i ^ index) - 1 is negative only when i equals index, so the shift yields all ones
            // there and zero elsewhere; with index 3, i=3 gives -1 and i=2 gives 0>>31 = 0.
            long mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < len; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + len + j] & mask;
            }
            pos += len * 2;
        }
        return curve.createPoint(toBigInteger(x), toBigInteger(y));
    }

    @Override
    public ECPoint lookupVar(int index) {
        // This reads only entry index, so unlike lookup its running time can depend on which entry
        // is wanted.
        int pos = index * len * 2;
        long[] x = new long[len];
        long[] y = new long[len];
        System.arraycopy(table, pos, x, 0, len);
        System.arraycopy(table, pos + len, y, 0, len);
        return curve.createPoint(toBigInteger(x), toBigInteger(y));
    }

    private static BigInteger toBigInteger(long[] words) {
        byte[] bytes = new byte[words.length * 8];
        for (int i = 0; i < words.length; ++i) {
            // The lowest word comes first in the array, so the last word goes to the front of the
            // big-endian byte array; signum 1 keeps the value non-negative.
            Pack.longToBigEndian(words[words.length - 1 - i], bytes, i * 8);
        }
        return new BigInteger(1, bytes);
    }
}
