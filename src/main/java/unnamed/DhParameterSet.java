package unnamed;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DSAParameters;

/**
 * A DSA group whose prime, subgroup order and generator DhKeyPairGenerator reads as fields.
 */
public final class DhParameterSet extends DSAParameters {
    public final BigInteger prime;
    public final BigInteger order;
    public final BigInteger generator;

    public DhParameterSet(BigInteger prime, BigInteger order, BigInteger generator) {
        super(prime, order, generator);
        this.prime = prime;
        this.order = order;
        this.generator = generator;
    }
}
