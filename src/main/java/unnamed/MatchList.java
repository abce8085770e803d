package unnamed;

import kotlin.collections.AbstractCollection;

/**
 * Kotlin's read-only collection base, for the groups of a match.
 */
public abstract class MatchList extends AbstractCollection {
}
