/*
 * Builds the recent-files screen from a list loaded in the background and regroups it whenever the
 * search text, a pin or the data changes. loadFiles starts the load and shows the refresh spinner.
 * showFiles, like a pin change, goes through updateList, which rebuilds the adapter's whole item
 * list from recentFiles, searchQuery and the pin set kept in SharedPreferences. Swipes go through
 * an ItemTouchHelper that leaves flags and drawing to CodecList and calls togglePin. Opening a
 * file either passes an archive to showRecentFileArchive or hands the file to another activity.
 */
package com.dravenex.hfiles.recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.coroutines.Continuation;
import unnamed.ActivityTaskCoroutineKt;
import unnamed.ApkInstaller;
import unnamed.CoroutineLauncher;
import unnamed.SuspendTask;
import unnamed.TypedTextWatcher;
import unnamed.BaseActivity;
import unnamed.CodecList;
import unnamed.HFilesUtil;
import unnamed.RecentFile;
import unnamed.RecentFileItem;
import unnamed.RecentFilesAdapter;
import unnamed.RecentFilesBinding;
import unnamed.RecentHeaderItem;

/**
 * The newest files that MediaStore knows of, grouped by day under the pinned ones. The search field
 * filters them by name, a swipe pins or unpins one, and a tap opens it.
 */
public final class RecentFilesActivity extends BaseActivity {
    public static final int MAX_FILES = 300;
    /**
     * 24 hours in milliseconds, 86,400,000; the day boundaries in updateList step back from
     * midnight by whole multiples of it.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public RecentFilesBinding binding;
    public RecentFilesAdapter adapter;
    /**
     * Filled by the background load; updateList compares its timestamps with millisecond day
     * boundaries.
     */
    public List<RecentFile> recentFiles = new ArrayList<>();
    /**
     * An empty query matches every name, since every string contains the empty string.
     */
    public String searchQuery = "";
    // The swipe's background and icon, drawn behind a row as it is swiped.
    public final Paint swipePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF swipeRect = new RectF();
    public Drawable pinIcon;
    private SharedPreferences pins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_files);
        binding = new RecentFilesBinding(findViewById(R.id.rootLayout));
        // Pins live in a private preferences file as a set of location strings under the key
        // pinned.
        pins = getSharedPreferences("recent_files", MODE_PRIVATE);
        adapter = new RecentFilesAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // CodecList's swipe role: file rows swipe either way, drawing the pin behind them; a swipe
        // pins or unpins the file.
        CodecList swipe = new CodecList(this);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
                return swipe.getMovementFlags(recyclerView, holder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                    @NonNull RecyclerView.ViewHolder target) {
                // Rows cannot be dragged to reorder; only swipes are handled.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                // The swiped row's adapter position indexes adapter.items, where the entry must be
                // a RecentFileItem; the pin change then rebuilds the whole list, which redraws the
                // swiped row in its new group.
                togglePin(((RecentFileItem) adapter.items.get(holder.getBindingAdapterPosition())).file);
            }

            @Override
            public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView,
                    @NonNull RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean active) {
                swipe.onChildDraw(canvas, recyclerView, holder, dX, dY, actionState, active);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
                CodecList.clearView(holder);
            }

            @Override
            public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize,
                    int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
                return swipe.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
            }
        }).attachToRecyclerView(binding.recyclerView);
        // Pulling to refresh reloads from the start, the same as opening the screen.
        binding.swipeRefresh.setOnRefreshListener(this::loadFiles);
        binding.searchEdit.addTextChangedListener(new TypedTextWatcher(this, (byte) 3));
        // setText fires the field's text watchers, so clearing goes through the same path as
        // typing.
        binding.clearSearchButton.setOnClickListener(v -> binding.searchEdit.setText(""));
        loadFiles();
    }

    // SuspendTask's case 4 reads them off the main thread, through FileTaskContinuation's kind 9.
    public void loadFiles() {
        // The spinner is turned on before the load starts.
        binding.swipeRefresh.setRefreshing(true);
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, new SuspendTask(this, (byte) 4), 1);
    }

    public void showFiles() {
        updateList();
    }

    // The files whose names hold the search text: the pinned ones, then today's, yesterday's, the
    // week's and the earlier ones, each group under its header.
    public void updateList() {
        // Truncating the calendar to midnight in the default time zone gives the start of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        // Every group except pinned takes files with groupStarts[g] <= timestamp <
        // groupStarts[g-1], and today has no upper bound. With T as today's midnight, a file at T
        // minus 3 hours misses today and lands in yesterday, one at T minus 3 days lands in this
        // week, and one at T minus 10 days lands in earlier.
        long[] groupStarts = {Long.MAX_VALUE, today, today - DAY_MILLIS, today - 7 * DAY_MILLIS, Long.MIN_VALUE};
        int[] titles = {R.string.recent_files_pinned, R.string.recent_files_today, R.string.recent_files_yesterday,
                R.string.recent_files_this_week, R.string.recent_files_earlier};
        // Both sides are lowercased in Locale.ROOT, so matching ignores case and does not depend
        // on the device language.
        String query = searchQuery.toLowerCase(Locale.ROOT);
        ArrayList<Object> rows = new ArrayList<>();
        for (int group = 0; group < titles.length; group++) {
            ArrayList<Object> groupRows = new ArrayList<>();
            for (RecentFile file : recentFiles) {
                boolean pinned = isPinned(file);
                // A pinned file belongs only to the pinned group, whatever its time.
                boolean inGroup = group == 0 ? pinned : !pinned && file.timestamp >= groupStarts[group]
                        && (group == 1 || file.timestamp < groupStarts[group - 1]);
                if (inGroup && file.name.toLowerCase(Locale.ROOT).contains(query)) {
                    groupRows.add(new RecentFileItem(file, pinned));
                }
            }
            // Groups with no matching file get no header; the header's count is the number of
            // matching rows, not of all files from that day.
            if (!groupRows.isEmpty()) {
                rows.add(new RecentHeaderItem(getString(titles[group]), groupRows.size()));
                rows.addAll(groupRows);
            }
        }
        adapter.items = rows;
        adapter.notifyDataSetChanged();
        // The empty view shows whenever search and grouping leave no row, even when files were
        // loaded.
        binding.emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public boolean isPinned(RecentFile file) {
        // Reads the stored set on every call; a missing set counts as empty.
        return pins.getStringSet("pinned", new HashSet<>()).contains(file.location.toString());
    }

    public void togglePin(RecentFile file) {
        // The set from getStringSet is copied because SharedPreferences requires that the returned
        // set not be modified.
        Set<String> pinned = new HashSet<>(pins.getStringSet("pinned", new HashSet<>()));
        // remove returns false when the location was not pinned, so one call toggles either way.
        if (!pinned.remove(file.location.toString())) {
            pinned.add(file.location.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk later, so updateList
        // already sees the new state.
        pins.edit().putStringSet("pinned", pinned).apply();
        updateList();
    }

    // Another app, or the app's own viewer for the type, reads the file through the app's content
    // provider; an APK or a bundle of them is installed, through ActivityTaskCoroutine.
    public void openFile(RecentFile file) {
        // A file counts as an archive either by an .apk name, checked without regard to case, or
        // by ApkInstaller's check on its location.
        if (file.name.toLowerCase(Locale.ROOT).endsWith(".apk") || ApkInstaller.INSTANCE.isArchiveFile(file.location)) {
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, (scope, continuation) ->
                    ActivityTaskCoroutineKt.showRecentFileArchive(this, file.location, (Continuation) continuation), 1);
            return;
        }
        // The file's location becomes a content URI from the app's FileProvider, and the flag lets
        // the receiving app read it.
        HFilesUtil.startActivityOrMessage(this, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUri(file.location), file.mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
