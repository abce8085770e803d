package unnamed;

import android.view.MenuItem;

/**
 * An item of AppCompat's menu, as CallbackTask's submenu role reads it.
 */
public interface ol2 extends MenuItem {
}
