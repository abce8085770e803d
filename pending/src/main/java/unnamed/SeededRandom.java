package unnamed;

public final class SeededRandom extends Asn1Object
{
    public Asn1Integer parameters;
    public OctetValue engine;

    public SeededRandom(
            byte [] seed,
            int initializer)
    {

        if (seed == null)
        {
            Log2.illegalArgument("'seed' cannot be null");
            // Throwing null raises a NullPointerException.
            throw null;
        }

        this.engine = new DerOctetValue(seed, 0);
        this.parameters =  Asn1Integer.valueOf(initializer);


    }



    @Override
    public final Asn1Encodable createEngine()
    {
        // Seed octets come first, then the integer, in this fixed order.
        return new SequenceWrapper(engine, parameters);
    }

    public SeededRandom()
    {
    }
}
