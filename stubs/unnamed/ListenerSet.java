package unnamed;

import java.util.Collections;
import java.util.Set;

/*
 * Stands in for media3's copy-on-write set of a DRM session's event listeners, which is not public
 * there: the lock and the current set, replaced whole on each change.
 */
public final class ListenerSet {
    public final Object lock = new Object();
    public Set listeners = Collections.emptySet();
}
