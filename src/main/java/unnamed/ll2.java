package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * AppCompat's menu, under the names that CallbackTask's submenu role calls: c closes it, q performs
 * an item's action.
 */
public class ll2 extends MenuBuilder {
    public ll2(Context context) {
        super(context);
    }

    public final void c(boolean allMenusAreClosing) {
        close(allMenusAreClosing);
    }

    public final boolean q(MenuItem item, MenuPresenter presenter, int flags) {
        return performItemAction(item, presenter, flags);
    }
}
