package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A file row of the recent files list; its adapter holds the formats that the row's date takes.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final RecentFilesAdapter adapter;
    public final AppItemBinding binding;

    public FileViewHolder(RecentFilesAdapter adapter, AppItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
