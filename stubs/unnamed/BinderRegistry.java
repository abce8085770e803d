package unnamed;

import android.util.SparseArray;

/*
 * Stands in for libsu's registry of the binders that root services hand back (libsu is not served
 * here), as a request code's binder; it runs when a binder stays out.
 */
public abstract class BinderRegistry implements Runnable {
    public final SparseArray binders = new SparseArray();
}
