/*
 * Holds a seed as a bit string together with an integer, and encodes them as a two-element ASN.1
 * sequence in that order. The no-argument constructor leaves both fields null.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;

public final class SeededRandom extends ASN1Object
{
    public ASN1Integer parameters;
    public ASN1BitString engine;

    public SeededRandom(
            byte [] seed,
            int initializer)
    {

        if (seed == null)
        {
            Log2.illegalArgument("'seed' cannot be null");
            // throw null ends the constructor here even if illegalArgument returns, raising a
            // NullPointerException.
            throw null;
        }

        // Zero pad bits, so every bit of the seed bytes counts.
        this.engine = new DERBitString(seed, 0);
        this.parameters =  ASN1Integer.valueOf(initializer);


    }



    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        return new SequenceWrapper(engine, parameters);
    }

    public SeededRandom()
    {
    }
}
