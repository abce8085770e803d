/*
 * Builds a Bouncy Castle DHParameters and also keeps every constructor argument in a public final
 * field, so callers can read them directly. When a validation pair is given, it is turned into a
 * DHValidationParameters for the superclass; a null pair stays null in both places.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHValidationParameters;

/**
 * Diffie-Hellman group parameters whose parts DhParameters and kf0 read as fields.
 */
public final class pf0 extends DHParameters {
    public final BigInteger d;
    public final BigInteger c;
    public final BigInteger q;
    public final int y;
    public final int X;
    public final BigInteger x;
    /**
     * Keeps the caller's own object, not the DHValidationParameters that the superclass was given.
     */
    public final ByteArrayKey2 Y;

    public pf0(BigInteger p, BigInteger g, BigInteger q, int m, int l, BigInteger j, ByteArrayKey2 validation) {
        super(p, g, q, m, l, j, validation == null ? null : new DHValidationParameters(validation.data, validation.flags));
        this.d = p;
        this.c = g;
        this.q = q;
        this.y = m;
        this.X = l;
        this.x = j;
        this.Y = validation;
    }
}
