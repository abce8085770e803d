package unnamed;

import java.util.Map;

/*
 * Stands in for media3's internal sessions of a session service, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class ServiceSessionTracker {
    public Map pendingControllers;
}
