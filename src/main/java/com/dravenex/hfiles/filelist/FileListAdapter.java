/*
 * Binds FileItem rows to a RecyclerView for a FileListFragment, which receives every tap, long
 * press and overflow-menu choice. The fragment pushes each new listing through setFiles and each
 * new selection through setSelectedFiles. The adapter only reads the selection, to set each row's
 * checked state and to decide whether a tap opens or toggles. Folder rows first show the size from
 * the listing, then DirectorySizeLoader refreshes them; its cache is emptied for every new
 * listing.
 */
package com.dravenex.hfiles.filelist;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileproperties.FilePropertiesDialogFragment;
import com.dravenex.hfiles.ui.AutoGoneTextView;
import com.dravenex.hfiles.ui.CheckableForegroundLinearLayout;
import com.dravenex.hfiles.ui.DisabledAlphaImageView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.foregroundcompat.ForegroundImageButton;
import com.dravenex.hfiles.file.FileItem;
import unnamed.DirectorySizeLoader;
import unnamed.ItemCallback;
import unnamed.ListItemViewHolder;

/**
 * The rows of the file list: icon by type, name, and size or item count with the date; a long press
 * selects, and while files are selected a tap selects too.
 */
public final class FileListAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
    private final FileListFragment fragment;
    /**
     * Held by reference from setFiles; adapter positions index straight into it.
     */
    private List<FileItem> files = new ArrayList<>();
    /**
     * Starts empty, so taps open files until the fragment passes in a selection.
     */
    private FileItemSet selectedFiles = new FileItemSet();

    public FileListAdapter(FileListFragment fragment) {
        this.fragment = fragment;
    }

    // A new listing counts the folders' entries again.
    public void setFiles(List<FileItem> files) {
        DirectorySizeLoader.cache.clear();
        this.files = files;
        notifyDataSetChanged();
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setSelectedFiles(FileItemSet selectedFiles) {
        this.selectedFiles = selectedFiles;
        // Rebinds every row rather than comparing old and new selections, since any row's checked
        // state may have flipped.
        notifyItemRangeChanged(0, files.size());
    }

    @NonNull
    @Override
    public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list_item, parent, false);
        return new ListItemViewHolder((CheckableForegroundLinearLayout) view,
                view.findViewById(R.id.iconLayout), (FrameLayout) view.findViewById(R.id.thumbnailFrame),
                (DisabledAlphaImageView) view.findViewById(R.id.iconImage),
                (DisabledAlphaImageView) view.findViewById(R.id.badgeImage), view.findViewById(R.id.selectionOverlay),
                (DisabledAlphaImageView) view.findViewById(R.id.favoriteImage),
                (ShapeableImageView) view.findViewById(R.id.thumbnailImage),
                (DisabledAlphaImageView) view.findViewById(R.id.lockImage),
                (DisabledAlphaImageView) view.findViewById(R.id.syncImage), (TextView) view.findViewById(R.id.nameText),
                (AutoGoneTextView) view.findViewById(R.id.descriptionText),
                (ForegroundImageButton) view.findViewById(R.id.menuButton));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemViewHolder holder, int position) {
        FileItem file = files.get(position);
        // Membership uses FileItem equality within the LinkedHashSet.
        boolean selected = selectedFiles.contains(file);
        ((CheckableForegroundLinearLayout) holder.itemView).setChecked(selected);
        holder.checkableContainer.setChecked(selected);
        holder.selectionOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.selectedIcon.setImageResource(file.isDirectory ? R.drawable.folder_icon_24dp
                : file.isArchive() ? R.drawable.archive_icon_24dp : R.drawable.file_icon_24dp);
        holder.titleView.setText(file.getName());
        android.content.Context context = holder.itemView.getContext();
        // A folder with a non-negative size shows it as an item count, and a negative size, e.g.
        // -1, shows only the folder label; a file's byte size goes through
        // Formatter.formatFileSize.
        String size = file.isDirectory ? file.size >= 0 ? context.getString(R.string.file_item_folder_count, file.size)
                : context.getString(R.string.file_item_folder) : Formatter.formatFileSize(context, file.size);
        holder.subtitleView.setText(subtitle(file, size));
        // A folder's entries are counted off the main thread, up to 500; the row shows the count once
        // it comes, if it still shows that folder.
        if (file.isDirectory) {
            DirectorySizeLoader.load(file.path, result -> {
                // The holder may have been recycled for another row by the time the count arrives,
                // so this rechecks its current position, which is NO_POSITION once it is unbound,
                // and compares the FileItem there by identity.
                int shown = holder.getBindingAdapterPosition();
                if (shown != RecyclerView.NO_POSITION && files.get(shown) == file) {
                    // Folders and files are added together, e.g. 3 folders and 12 files show 15.
                    holder.subtitleView.setText(subtitle(file, context.getString(R.string.file_item_folder_count,
                            result.directoryCount + result.fileCount)));
                }
            });
        }
        holder.itemView.setOnClickListener(view -> {
            // While anything is selected, a tap toggles instead of opening, so the list stays in
            // selection mode until the set is empty.
            if (!selectedFiles.isEmpty()) {
                fragment.toggleSelection(file);
            } else {
                fragment.onFileClick(file);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            fragment.toggleSelection(file);
            return true;
        });
        holder.moreButton.setOnClickListener(view -> {
            // A new popup is built on each press and kept on the holder; its three items are added
            // in code, not inflated.
            holder.itemCallback = new ItemCallback(context, view);
            holder.itemCallback.menu.add(0, R.id.action_copy_path, 0, R.string.file_list_action_copy_path);
            holder.itemCallback.menu.add(0, R.id.action_rename, 0, R.string.file_list_action_rename);
            holder.itemCallback.menu.add(0, R.id.action_properties, 0, R.string.file_properties);
            holder.itemCallback.listener = item -> {
                if (item.getItemId() == R.id.action_rename) {
                    fragment.renameFile(file);
                } else if (item.getItemId() == R.id.action_properties) {
                    FilePropertiesDialogFragment.show(file.path, fragment);
                } else {
                    fragment.copyPath(file.path);
                }
                return true;
            };
            holder.itemCallback.show();
        });
    }

    private String subtitle(FileItem file, String size) {
        // A lastModified of 0 or less leaves the date out; otherwise the size and the date with
        // time are joined by two spaces.
        return file.lastModified > 0 ? size + "  " + DateUtils.formatDateTime(fragment.requireContext(),
                file.lastModified, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME) : size;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
