/*
 * A Continuation subtype that adds nothing and only narrows the type.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendFrame extends Continuation {
}
