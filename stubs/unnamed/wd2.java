package unnamed;

import java.util.HashMap;

/*
 * Stands in for a client connection of androidx.media's MediaBrowserServiceCompat, which is not
 * public there: its subscriptions, lists of vz2 by media id.
 */
public abstract class wd2 {
    public final HashMap f = new HashMap();
}
