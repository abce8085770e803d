package unnamed;

import java.security.spec.AlgorithmParameterSpec;

/**
 * A basic parameter specification for AlgorithmParameters.
 */
public abstract class BaseParameterSpec
    implements AlgorithmParameterSpec
{
}
