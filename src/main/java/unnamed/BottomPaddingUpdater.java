/*
 * Keeps a file list's scrolling content clear of the collapsing app bar and the bottom system bar.
 * Each time the insets change, only the content layout's bottom padding is reset, using the
 * fragment's current binding.
 */
package unnamed;

import com.dravenex.hfiles.filelist.FileListFragment;
import com.dravenex.hfiles.ui.CoordinatorAppBarLayout;
import com.dravenex.hfiles.ui.CoordinatorScrollingFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BottomPaddingUpdater implements InsetsListener {
    public final FileListFragment fragment;
    public final int extraPadding;

    public BottomPaddingUpdater(FileListFragment fragment, int extraPadding) {
        this.fragment = fragment;
        this.extraPadding = extraPadding;
    }

    @Override
    public void onInsetsChanged(SystemBarInsets marginInsets, int fullSystemBarInset) {
        // The bottom padding becomes extraPadding plus the app bar's total scroll range plus
        // fullSystemBarInset, while start, top and end padding are kept. For example, 16 + 56 + 48
        // gives 120 px.
        FileListFragmentBinding binding = this.fragment.binding;
        // If the binding has not been set yet, this throws Kotlin's uninitialized-property
        // exception rather than failing later on a null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((CoordinatorScrollingFrameLayout) binding.contentLayout).setPaddingRelative(((CoordinatorScrollingFrameLayout) binding.contentLayout).getPaddingStart(), ((CoordinatorScrollingFrameLayout) binding.contentLayout).getPaddingTop(), ((CoordinatorScrollingFrameLayout) binding.contentLayout).getPaddingEnd(), this.extraPadding + ((CoordinatorAppBarLayout) binding.appBarLayout).getTotalScrollRange() + fullSystemBarInset);
    }
}
