/*
 * An algorithm parameter spec that carries only a name for the parameters it selects.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class NamedParameterSpec implements AlgorithmParameterSpec {

    public final String name;

    public NamedParameterSpec(String name) {
        this.name = name;
    }
}
