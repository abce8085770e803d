package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/*
 * Stands in for AppCompat's SubMenuBuilder, whose context and header are not public fields there:
 * a menu that opens from an item, with a header view, or an icon and title.
 */
public class SubMenuBuilder extends MenuBuilder {
    public final Context context;
    public View headerView;
    public Drawable headerIcon;
    public CharSequence headerTitle;

    public SubMenuBuilder(Context context) {
        this.context = context;
    }
}
