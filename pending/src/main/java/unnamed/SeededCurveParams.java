package unnamed;

import java.math.BigInteger;

public class SeededCurveParams extends DomainParameters
{
    /**
     * Stays null when the object is built by a constructor that takes no curve identifier.
     */
    public CurveIdentifier curve;

    public SeededCurveParams(
        CurveIdentifier curve,
        Curve   fieldID,
        Point2   g,
        BigInteger      n,
        BigInteger      h,
        byte[]          seed)
    {
        super(fieldID, g, n, h, seed);

        this.curve = curve;
    }

    public SeededCurveParams(CurveIdentifier curve, DomainParametersSpec spec)
    {
        super(spec);

        this.curve = curve;
    }

    public SeededCurveParams(Curve fieldID, Point2 g, BigInteger n, BigInteger h, byte[] seed)
    {
        super(fieldID, g, n, h, seed);
    }

    public SeededCurveParams(DomainParametersSpec spec)
    {
        super(spec);
    }
}
