/*
 * Base RecyclerView scroll listener whose two callbacks do nothing unless overridden.
 */
package unnamed;

public abstract class RecyclerScrollListener {
    public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
    }
}
