/*
 * Multiplies a curve point by a scalar using a fixed-window signed-digit recoding and a cache-safe
 * lookup table. Every digit costs one fixed-shape lookup and one add, whatever its value. The
 * group order comes from the constructor or, if that is null, from the curve. It must be odd and
 * no shorter than the scalar; otherwise the method logs and returns null. The scalar is made odd,
 * recoded into odd signed digits, then folded from the top digit down with doublings.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECLookupTable;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.raw.Nat;
import java.math.BigInteger;

public final class ConstantTimeMultiplier implements ECMultiplier {
    /**
     * Null means the order is read from the point's curve on each call.
     */
    public final BigInteger order;

    public ConstantTimeMultiplier(final BigInteger order) {
        super();
        this.order = order;
    }

    @Override
    public final ECPoint multiply(final ECPoint point, final BigInteger scalar) {
        final ECCurve curve = point.getCurve();
        BigInteger groupOrder;
        if ((groupOrder = this.order) == null) {
            groupOrder = curve.getOrder();
        }
        if (groupOrder == null) {
            Log2.log("constant-time multiplier requires a known group order");
            return null;
        }
        // An odd order makes scalar minus order odd whenever the scalar is even, and the recoding
        // below needs an odd input.
        if (!groupOrder.testBit(0)) {
            Log2.log("constant-time multiplier requires an odd group order");
            return null;
        }
        if (scalar.bitLength() > groupOrder.bitLength()) {
            Log2.log("constant-time multiplier doesn't support scalars larger than the curve order");
            return null;
        }
        final int bitLength = groupOrder.bitLength();
        // The window width grows with the order's size: 4 below 192 bits, 5 from 192 to 383 bits,
        // and 6 from 384 bits.
        int narrowWidth = 4;
        if (bitLength >= 192) {
            narrowWidth = 5;
        }
        int width = narrowWidth;
        if (groupOrder.bitLength() >= 384) {
            width = 6;
        }
        final int orderBits = groupOrder.bitLength();
        final int recodeBits = orderBits + 1;
        // For a 256-bit order this gives (256+32)>>>5 = 9 words, which leaves spare high bits for
        // the extra recoding bit.
        final int wordCount = orderBits + 32 >>> 5;
        final int paddedBits = wordCount << 5;
        final int[] words = Nat.fromBigInteger(paddedBits, scalar);
        final int[] orderWords = Nat.fromBigInteger(paddedBits, groupOrder);
        final int[] difference = new int[wordCount];
        Nat.sub(wordCount, words, orderWords, difference);
        // Branch-free choice: keep an odd scalar, otherwise take the subtraction result
        final int mask = -(words[0] & 0x1);
        for (int j = 0; j < wordCount; ++j) {
            words[j] = ((difference[j] & ~mask) | (words[j] & mask));
        }
        // Recode the scalar into signed digits of the window width
        final int[] digits = new int[(recodeBits + width - 1) / width];
        // With width 4, digitMask is 31 and digitOffset is 16. If the low five bits are 7, the
        // digit is -9; adding 9 sets those bits to 16, so the shift by 4 leaves an odd value.
        final int digitMask = (1 << width + 1) - 1;
        final int digitOffset = 1 << width;
        for (int k = 0; k <= digits.length - 2; ++k) {
            final int neg = -(digits[k] = (words[0] & digitMask) - digitOffset);
            // This is all ones when neg is negative, so the sign of the added amount propagates
            // through the higher words.
            final long signExtension = neg >> 31 & 0xFFFFFFFFL;
            final long sum = (words[0] & 0xFFFFFFFFL) + (neg & 0xFFFFFFFFL);
            words[0] = (int) sum;
            long carry = sum >>> 32;
            for (int l = 1; l < wordCount; ++l) {
                carry = (words[l] & 0xFFFFFFFFL) + signExtension + carry;
                words[l] = (int) carry;
                carry >>>= 32;
            }
            int previous = 0;
            // Shifts the whole multiword value right by width. Java masks shift counts, so
            // previous << -width equals previous << (32 - width).
            for (int index = wordCount; --index >= 0; ) {
                final int current = words[index];
                words[index] = (previous << -width | current >>> width);
                previous = current;
            }
        }
        digits[digits.length - 1] = words[0];
        final int shift = width - 1;
        // The first half holds the odd multiples P, 3P, ..., (2^width - 1)P; the second half holds
        // their negations.
        final ECPoint[] table = new ECPoint[2 << shift];
        table[0] = point;
        if (1 << shift > 1) {
            final ECPoint twice = point.twice();
            for (int index = 1; index < (1 << shift); ++index) {
                table[index] = table[index - 1].add(twice);
            }
        }
        // Normalizing before negation and before building the table puts every entry in one
        // uniform form for the lookup.
        curve.normalizeAll(table, 0, 1 << shift, null);
        for (int index = 0, negIndex = 1 << shift; index < (1 << shift); ++index, ++negIndex) {
            table[negIndex] = table[index].negate();
        }
        final ECLookupTable precompute = curve.createCacheSafeLookupTable(table, 0, table.length);
        final int topDigit = digits[digits.length - 1];
        final int topSign = topDigit >> 31;
        // The index is |digit|>>>1, with the sign bit placed at bit shift. For width 4 and digit
        // -9: 9>>>1 = 4, plus 8 gives 12, which holds -9P.
        ECPoint result = precompute.lookup((topDigit ^ topSign) - topSign >>> 1 | (topSign & 1) << shift);
        for (int index = digits.length - 2; index >= 0; --index) {
            // Multiplying by 2^width makes room for the next lower digit.
            final ECPoint timesPow2 = result.timesPow2(width);
            final int digit = digits[index];
            final int sign = digit >> 31;
            result = timesPow2.add(precompute.lookup((sign ^ digit) - sign >>> 1 | (sign & 1) << shift));
        }
        return result;
    }
}
