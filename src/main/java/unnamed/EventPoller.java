package unnamed;

import java.util.List;

/**
 * A watch key: the events that came since the last poll, and reset to be signalled again.
 */
public interface EventPoller {
    List pollEvents();

    boolean reset();
}
