/*
 * A Kotlin sequence under this name, with no members added.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface ItemSequence extends Sequence {
}
