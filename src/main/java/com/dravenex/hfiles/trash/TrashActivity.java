/*
 * Shows the trash and runs all trash work as coroutines on the IO dispatcher. onCreate wires the
 * views and starts a first load through refreshList. showTrashItems takes the rows and entries to
 * show, swaps the rows into the adapter and updates the count, the empty view and the button. Each
 * row opens a menu that launches a TrashRestoreTask, and the empty button launches a maintenance
 * coroutine after a confirmation dialog.
 */
package com.dravenex.hfiles.trash;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import unnamed.MultiListener;
import unnamed.WindowStyler;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.FileIcons;
import unnamed.HeaderBinding;
import unnamed.HeaderViewHolder;
import unnamed.ItemCallback;
import unnamed.RecentHeaderItem;
import unnamed.TrashBinding;
import unnamed.TrashFileItem;
import unnamed.TrashItem;
import unnamed.TrashMaintenanceCoroutine;
import unnamed.TrashRestoreTask;

/**
 * What was moved to the trash, newest first, grouped by the day it was moved. An item is restored
 * to its path or deleted for good from its menu; the button empties the trash.
 */
public final class TrashActivity extends BaseActivity {
    public static int initMarker;
    public TrashBinding binding;
    /**
     * Starts with an empty row list, so the list shows nothing until showTrashItems supplies rows.
     */
    private final TrashAdapter adapter = new TrashAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trash);
        binding = new TrashBinding(findViewById(R.id.rootLayout));
        // The header and the list clear the system bars that the content is drawn behind.
        WindowStyler.apply(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new MultiListener(this, (byte) 9));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The positive button launches TrashMaintenanceCoroutine with mode 0, while refreshList
        // uses mode 1. The negative button has no listener, so it only closes the dialog.
        binding.emptyTrashButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.trash_empty_message)
                .setPositiveButton(R.string.trash_empty, (dialog, which) -> launch((scope, continuation) ->
                        new TrashMaintenanceCoroutine(this, (byte) 0).invokeSuspend((Continuation) continuation)))
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        // Loads on every creation, including after recreation, because nothing here keeps rows in
        // the instance state.
        refreshList();
    }

    private void launch(Function2 block) {
        // Runs the given suspend block in the scope that CoroutineLauncher.getLifecycleScope
        // returns for this activity, on the IO dispatcher. Every background step in this activity
        // is started through here.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), Dispatchers.getIO(), block, 0);
    }

    public void refreshList() {
        // Reloads by launching TrashMaintenanceCoroutine with mode 1. onTrashEmptied reuses this,
        // so an emptied trash is read again rather than cleared locally.
        launch((scope, continuation) -> new TrashMaintenanceCoroutine(this, (byte) 1).invokeSuspend(
                (Continuation) continuation));
    }

    public void onTrashEmptied() {
        refreshList();
    }

    /**
     * rows mixes header rows and file rows for the adapter, while items holds only the trashed
     * entries. The count, the empty view and the button follow the number of items, not the number
     * of rows. For example, two items under one day header make three rows but a count of 2. The
     * whole list is rebound because the row list is replaced outright.
     */
    public void showTrashItems(List<Object> rows, List<TrashItem> items) {
        adapter.rows = rows;
        adapter.notifyDataSetChanged();
        binding.countText.setText(getString(R.string.trash_items_count_format, items.size()));
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.emptyTrashButton.setEnabled(!items.isEmpty());
    }

    private void showItemMenu(View anchor, TrashItem item) {
        ItemCallback popup = new ItemCallback(this, anchor);
        // Item id 1 is restore and id 2 is permanent delete; the order argument keeps restore
        // first.
        popup.menu.add(0, 1, 0, R.string.trash_restore);
        popup.menu.add(0, 2, 1, R.string.delete_permanently);
        // Type 0 deletes the item for good; any type but 0 and 1 restores it.
        popup.listener = menuItem -> {
            // Maps id 1 to task type 2 and every other id, which here can only be 2, to type 0.
            launch(new TrashRestoreTask(item, this, (byte) (menuItem.getItemId() == 1 ? 2 : 0)));
            return true;
        };
        popup.show();
    }

    private final class TrashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Object> rows = new ArrayList<>();

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Header rows get view type 0 and all other rows get type 1. Both onCreateViewHolder
            // and onBindViewHolder rely on this split. Any row that is not a header must be a
            // TrashFileItem, or the cast in onBindViewHolder fails.
            return rows.get(position) instanceof RecentHeaderItem ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 1 rows reuse the recent-file row layout in a plain anonymous holder, because
            // binding looks its views up by id each time.
            return viewType == 0 ? new HeaderViewHolder(HeaderBinding.inflate(inflater, parent))
                    : new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_recent_file, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof RecentHeaderItem) {
                HeaderBinding header = ((HeaderViewHolder) holder).binding;
                header.titleView.setText(((RecentHeaderItem) row).title);
                header.countView.setText(String.valueOf(((RecentHeaderItem) row).count));
                return;
            }
            // Child views are found by id on every bind instead of being cached in the holder.
            TrashItem item = ((TrashFileItem) row).item;
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.fileNameText)).setText(item.name);
            ((TextView) view.findViewById(R.id.fileSubText)).setText(item.originalPath + " · "
                    + Formatter.formatFileSize(view.getContext(), item.size) + " · "
                    + DateUtils.getRelativeTimeSpanString(item.deletedAt));
            ((ImageView) view.findViewById(R.id.fileThumbnailImage)).setImageResource(
                    (item.isDirectory ? FileIcons.DIRECTORY : FileIcons.FILE).iconRes);
            // The shared layout has a pin indicator that trash rows never show.
            view.findViewById(R.id.pinIndicator).setVisibility(View.GONE);
            // One listener serves both the row and its overflow button, so either one opens the
            // menu anchored to the view that was tapped.
            View.OnClickListener showMenu = v -> showItemMenu(v, item);
            view.setOnClickListener(showMenu);
            view.findViewById(R.id.overflowButton).setOnClickListener(showMenu);
        }
    }
}
