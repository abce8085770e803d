/*
 * Declares getters for a value as an int and as a BigInteger.
 */
package unnamed;

import java.math.BigInteger;

public interface NumericSource {

    int getIntValue();

    BigInteger getBigValue();

}
