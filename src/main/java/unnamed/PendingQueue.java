package unnamed;

import java.util.ArrayDeque;

/**
 * Work that waits its turn.
 */
public class PendingQueue extends ArrayDeque {
}
