/*
 * Shows the installed apps in a searchable list. onCreate builds the views into a binding and
 * wires the search field, clear button, menu and insets to listeners. It then starts a background
 * read that fills appList. refreshList rebuilds apps from appList using searchQuery and
 * optionEnabled, sets the menu check mark to match, and tells the adapter to redraw, so it must
 * run after either field changes before the list shows it.
 */
package com.dravenex.hfiles.appmanager;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.Dispatchers;

import unnamed.TypedTextWatcher;
import unnamed.AppInfo;
import unnamed.AppManagerBinding;
import unnamed.AppManagerWindowListener;
import unnamed.BaseActivity;
import unnamed.CompositeAdapter;
import unnamed.CoroutineLauncher;
import unnamed.SuspendTask;

/**
 * The installed apps: appList holds them all, apps those shown, which match the search query and
 * leave out system apps unless the menu option is on.
 */
public final class AppManagerActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public AppManagerBinding binding;
    public final ArrayList<AppInfo> appList = new ArrayList<>();
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public String searchQuery = "";
    public boolean optionEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        binding = new AppManagerBinding(findViewById(R.id.mainLayout), findViewById(R.id.toolbar),
                findViewById(R.id.searchEdit), findViewById(R.id.clearSearchButton), findViewById(R.id.appList),
                findViewById(R.id.progressBar));
        AppManagerWindowListener windowListener = new AppManagerWindowListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, windowListener);
        binding.toolbar.inflateMenu(R.menu.app_manager);
        binding.toolbar.setOnMenuItemClickListener(windowListener);
        binding.searchEdit.addTextChangedListener(new TypedTextWatcher(this, (byte) 0));
        // Clearing goes through setText, so the field's text watcher sees the change as it would a
        // typed edit.
        binding.clearSearchButton.setOnClickListener(v -> binding.searchEdit.setText(""));
        binding.appList.setLayoutManager(new LinearLayoutManager(this));
        binding.appList.setAdapter(new CompositeAdapter(this));
        // SuspendTask's case 0 reads the installed apps, off the main thread, into appList.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), Dispatchers.getIO(), new SuspendTask(this, (byte) 0), 0);
    }

    public void refreshList() {
        // Matching is a case-insensitive substring test on name or package. An empty query is
        // contained in every string, so it keeps each app that passes the system filter.
        // Locale.ROOT keeps lowercasing independent of the device language.
        String query = searchQuery.toLowerCase(Locale.ROOT);
        // apps is rebuilt from scratch each time and appList is left untouched, so no earlier
        // result lingers.
        apps.clear();
        for (AppInfo app : appList) {
            // Example: with optionEnabled false and query "cam", a system app named Camera is
            // dropped, while a user app with package com.x.camera is kept.
            if ((optionEnabled || !app.isSystemApp) && (app.name.toLowerCase(Locale.ROOT).contains(query)
                    || app.packageName.toLowerCase(Locale.ROOT).contains(query))) {
                apps.add(app);
            }
        }
        // Keeps the menu check mark in step with optionEnabled, whichever way it was changed.
        binding.toolbar.getMenu().findItem(R.id.action_show_system_apps).setChecked(optionEnabled);
        RecyclerView.Adapter adapter = binding.appList.getAdapter();
        // The null check lets refreshList run when no adapter is attached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
