/*
 * Diffie-Hellman parameter spec that adds a subgroup order, a seed, a cofactor and optional
 * validation data, and converts to and from pf0.
 */
package unnamed;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

public final class DhParameters extends DHParameterSpec {
    public final BigInteger subgroupOrder;
    public final BigInteger seed;
    public final int cofactor;
    public ByteArrayKey2 validationParams;

    public DhParameters(int cofactor, int l, BigInteger p, BigInteger subgroupOrder, BigInteger g, BigInteger seed) {
        super(p, g, l);
        this.subgroupOrder = subgroupOrder;
        this.seed = seed;
        this.cofactor = cofactor;
    }

    /**
     * Copies the pf0 fields into the main constructor by position. validationParams is set only
     * here, so the six-argument constructor leaves it null and toParameters then passes null on.
     */
    public DhParameters(pf0 parameters) {
        this(parameters.y, parameters.X, parameters.d, parameters.q, parameters.c, parameters.x);
        this.validationParams = parameters.Y;
    }

    public final pf0 toParameters() {
        BigInteger p = this.getP();
        BigInteger g = this.getG();
        int l = this.getL();
        BigInteger seed = this.seed;
        ByteArrayKey2 validationParams = this.validationParams;
        BigInteger subgroupOrder = this.subgroupOrder;
        int cofactor = this.cofactor;
        return new pf0(p, g, subgroupOrder, cofactor, l, seed, validationParams);
    }
}
