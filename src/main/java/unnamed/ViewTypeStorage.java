package unnamed;

import android.util.SparseArray;

/**
 * The view types of a concatenated list: each global type, handed out in turn, is kept with the
 * wrapper of the child that it stands for.
 */
public final class ViewTypeStorage {
    public int nextViewType;
    public final SparseArray<ChildAdapterWrapper> storage = new SparseArray<>();
}
