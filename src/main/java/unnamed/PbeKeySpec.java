/*
 * Key specification pairing parameters with a salt. The salt is cloned on construction, so later
 * changes to the caller's array do not reach the spec.
 */
package unnamed;

import org.bouncycastle.util.Arrays;
import java.security.spec.KeySpec;

public final class PbeKeySpec implements KeySpec
{
    public final SpecParameters params;
    public final byte[] salt;

    public PbeKeySpec(
        SpecParameters params,
        byte[] salt)
    {
        this.params = params;
        this.salt = Arrays.clone(salt);
    }
}
