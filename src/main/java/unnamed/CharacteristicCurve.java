/*
 * Builds an elliptic curve over a prime field from the characteristic passed in. It supplies the
 * point decompression, the field-element range check and the random nonzero field element that the
 * BouncyCastle ECCurve base needs. The constructor checks the characteristic through fieldFor
 * before the base class stores the field. getQ reads the characteristic back from that field, so
 * every bound below comes from the same value. decompressPoint uses the curve coefficients a and b
 * held by the base class.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.FiniteFields;
import org.bouncycastle.util.BigIntegers;
import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class CharacteristicCurve extends ECCurve{

    public CharacteristicCurve(BigInteger q)
    {
        super(fieldFor(q));
    }

    @Override
    public final ECPoint decompressPoint(int yEven, BigInteger x)
    {

        ECFieldElement beta = fromBigInteger(x);
        // Computes a square root of x^3 + a·x + b, evaluated as (x^2 + a)·x + b. sqrt returns null
        // when the value has no square root, which means no point has this x.
        ECFieldElement alpha = beta.square().add(a).multiply(beta).add(b).sqrt();

        if (alpha != null)
        {
            boolean testBit = alpha.testBitZero();
            boolean wantOdd = (yEven == 1);

            // Picks the root whose low bit matches the request, where yEven == 1 asks for an odd
            // y. In a field of odd order, negating a nonzero y gives q − y, which flips its
            // parity: with q = 7, a root of 2 and yEven = 1 becomes 5.
            if (testBit != wantOdd)
            {
                alpha = alpha.negate();
            }

            return createRawPoint(beta, alpha);
        }
        else
        {
            Log2.illegalArgument("Invalid point compression");
        }

        return null;
    }

    @Override
    public final boolean isValidFieldElement(BigInteger x)
    {
        // Accepts only 0 ≤ x < q, the canonical representatives of the field. null yields false
        // rather than an exception.
        return x != null && x.signum() >= 0 && x.compareTo(this.getQ()) < 0;
    }

    // Validates the characteristic; 2 and 3 use the shared small fields.
    private static FiniteField fieldFor(BigInteger order)
    {
        int bitLength = order.bitLength();
        // Rejects zero, negatives and 1, since all have a bit length below 2. throw null ends the
        // method here even if illegalArgument returns, raising a NullPointerException.
        if (order.signum() <= 0 || bitLength < 2)
        {
            Log2.illegalArgument("'characteristic' must be >= 2");
            throw null;
        }
        // The only values with bit length 2 are 2 and 3, and these get the shared SmallFields
        // instances instead of a new prime field.
        if (bitLength < 3)
        {
            int value = order.intValue();
            if (value == 2)
            {
                return SmallFields.TWO;
            }
            if (value == 3)
            {
                return SmallFields.THREE;
            }
        }
        return FiniteFields.getPrimeField(order);
    }

    public BigInteger getQ(){
        return getField().getCharacteristic();
    }

    @Override
    public ECFieldElement randomFieldElementMult(SecureRandom random)
    {
        BigInteger order = this.getQ();
        BigInteger k;
        // Redraws until 0 < k < q. With q = 7 each draw has 3 bits, so 0 and 7 are rejected.
        do
        {
            k = BigIntegers.createRandomBigInteger(order.bitLength(), random);
        }
        while (k.signum() <= 0 || k.compareTo(order) >= 0);

        ECFieldElement Q = this.fromBigInteger(k);

        do
        {
            k = BigIntegers.createRandomBigInteger(order.bitLength(), random);
        }
        while (k.signum() <= 0 || k.compareTo(order) >= 0);

        // Both factors are nonzero elements of a prime field, so their product is nonzero as well.
        return Q.multiply(this.fromBigInteger(k));
    }
}
