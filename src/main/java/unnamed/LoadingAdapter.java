/*
 * A RecyclerView adapter with at most one row, inflated from server_list_loading_item and with
 * nothing to bind. The caller sets itemCount, then calls notifyItemsInserted or notifyItemsRemoved
 * with the matching range, because RecyclerView expects getItemCount to agree with each
 * notification.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

/**
 * The loading row above a list: itemCount is 1 while it shows, 0 otherwise.
 */
public final class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Changing it 0 to 1 must be followed by notifyItemsInserted(0, 1), and 1 to 0 by
     * notifyItemsRemoved(0, 1).
     */
    public int itemCount;

    public void notifyItemsRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    public void notifyItemsInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_loading_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row has
        // no views to hold.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
