/*
 * Walks a view tree depth first, visiting children from last to first before the view itself, and
 * only enters views recorded in viewTargets. For any visited view whose tag holds a non-empty
 * listener list, it runs the unhandled-key callback dispatch. The first non-null result from a
 * child is returned.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.hfiles.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList listeners = new ArrayList<>();
    public WeakReference rootRef;
    public SparseArray keyedViews;
    public WeakHashMap viewTargets;

    public final View dispatchUnhandled(View view) {
        WeakHashMap viewTargets = this.viewTargets;
        // A view missing from viewTargets is skipped together with its whole subtree.
        if (viewTargets == null || !viewTargets.containsKey(view)) {
            return null;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Visits from the highest child index down, so the child drawn on top comes first.
            for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {

                View view2 = dispatchUnhandled(viewGroup.getChildAt(index));
                if (view2 != null) {
                    return view2;
                }
            }
        }

        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            int i = arrayList.size() - 1;
            if (i >= 0) {
                // Only the most recently added listener is used. getClass throws
                // NullPointerException if that entry is null.
                arrayList.get(i).getClass();
                UnhandledKeyCallbacks.dispatch();
            }
        }

        return null;
    }
}
