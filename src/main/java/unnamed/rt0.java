package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list shown in a drop-down popup.
 */
public class rt0 extends ListView {
    // Whether the list takes focus from its popup's anchor, as touch mode allows.
    public final boolean hijackFocus;

    public rt0(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && !isFocused()) || super.isInTouchMode();
    }

    /**
     * The height the list needs to show all its items at the given width, padding included, but
     * no more than maxHeight.
     */
    public int measureHeight(int widthMeasureSpec, int maxHeight) {
        int height = getListPaddingTop() + getListPaddingBottom();
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return height;
        }
        int divider = getDividerHeight();
        View child = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            child = adapter.getView(i, adapter.getViewTypeCount() == 1 ? child : null, this);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight() + (i > 0 ? divider : 0);
            if (height >= maxHeight) {
                return maxHeight;
            }
        }
        return height;
    }
}
