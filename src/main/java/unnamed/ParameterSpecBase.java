package unnamed;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Base class for parameter specifications.
 */
public abstract class ParameterSpecBase implements AlgorithmParameterSpec {
}
