package unnamed;

import java.util.ArrayList;

/*
 * Stands in for media3's DefaultDrmSessionManager, whose sessions are not public there.
 */
public final class DrmSessionRegistry {
    public final ArrayList sessions = new ArrayList();
}
