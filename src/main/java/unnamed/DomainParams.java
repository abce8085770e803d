/*
 * Key parameters that extend AsymmetricKeyParams with a prime plus optional generator, subgroup
 * order, cofactor, seed and counter values. The constructor passes true, g, a and autoDestroyable
 * to the superclass. destroy clears the superclass state, then nulls every field here except
 * prime, which is final.
 */
package unnamed;

import java.math.BigInteger;

public final class DomainParams
    extends AsymmetricKeyParams
{
    public final BigInteger prime;
    public BigInteger generator;
    public BigInteger subgroupOrder;
    public BigInteger cofactor;
    public BigInteger seed;
    public BigInteger counter;

    public DomainParams(
        BigInteger g,
        BigInteger prime,
        BigInteger a,
        BigInteger generator,
        BigInteger subgroupOrder,
        BigInteger cofactor,
        BigInteger seed,
        BigInteger counter,
        boolean autoDestroyable)
    {
        super(true, g, a, autoDestroyable);
        this.prime = prime;
        this.generator = generator;
        this.subgroupOrder = subgroupOrder;
        this.cofactor = cofactor;
        this.seed = seed;
        this.counter = counter;
    }

    @Override
    public synchronized void destroy()
    {
        super.destroy();
        generator = null;
        subgroupOrder = null;
        cofactor = null;
        seed = null;
        counter = null;
    }
}
