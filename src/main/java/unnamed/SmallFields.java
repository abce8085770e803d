package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.FiniteFields;

/**
 * The prime fields of characteristic 2 and 3, shared by every curve over them.
 */
public final class SmallFields {
    public static final FiniteField TWO = FiniteFields.getPrimeField(BigInteger.valueOf(2));
    public static final FiniteField THREE = FiniteFields.getPrimeField(BigInteger.valueOf(3));

    private SmallFields() {
    }
}
