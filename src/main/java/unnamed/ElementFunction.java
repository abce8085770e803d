/*
 * Kotlin's one-argument function type under its own name, adding no methods.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ElementFunction extends Function1 {
}
