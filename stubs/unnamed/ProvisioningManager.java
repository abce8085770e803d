package unnamed;

import java.util.HashSet;
import java.util.Set;

/*
 * Stands in for media3's DRM provisioning manager, which is not public there: the session that
 * provisions and the sessions that wait for it.
 */
public abstract class ProvisioningManager {
    public DrmSessionImpl provisioningSession;
    public final Set sessions = new HashSet();

    public abstract void onProvisionError(Exception error, boolean thrownByMediaDrm);
}
