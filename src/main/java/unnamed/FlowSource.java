package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * A kotlinx flow.
 */
public abstract class FlowSource implements Flow {
}
