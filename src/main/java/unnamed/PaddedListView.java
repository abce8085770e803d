/*
 * List view whose measured height leaves out its list padding. For example, a base height of 500
 * with top padding 8 and bottom padding 12 gives 480.
 */
package unnamed;

import android.content.Context;

public final class PaddedListView extends BaseListView {
    @Override
    public final int measureHeight(int i, int i2) {
        int measureHeight = super.measureHeight(i, i2);
        int listPaddingTop = getListPaddingTop();
        return measureHeight - (getListPaddingBottom() + listPaddingTop);
    }

    public PaddedListView(Context context, boolean useMaterialThemeColors) {
        super(context, useMaterialThemeColors);
    }
}
