package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A kotlinx flow collector.
 */
public interface StateCollector extends FlowCollector<Object> {
}
