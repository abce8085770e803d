/*
 * EC domain parameters that can also carry a curve object identifier. Each constructor passes
 * either the curve, generator, order, cofactor and seed, or an X9 parameter spec, to
 * ECDomainParameters; the two forms without an identifier leave curve null.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import java.math.BigInteger;

public class SeededCurveParams extends ECDomainParameters
{
    public ASN1ObjectIdentifier curve;

    public SeededCurveParams(
        ASN1ObjectIdentifier curve,
        ECCurve   fieldID,
        ECPoint   g,
        BigInteger      n,
        BigInteger      h,
        byte[]          seed)
    {
        super(fieldID, g, n, h, seed);

        this.curve = curve;
    }

    public SeededCurveParams(ASN1ObjectIdentifier curve, X9ECParameters spec)
    {
        super(spec);

        this.curve = curve;
    }

    public SeededCurveParams(ECCurve fieldID, ECPoint g, BigInteger n, BigInteger h, byte[] seed)
    {
        super(fieldID, g, n, h, seed);
    }

    public SeededCurveParams(X9ECParameters spec)
    {
        super(spec);
    }
}
