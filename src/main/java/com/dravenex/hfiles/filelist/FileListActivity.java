package com.dravenex.hfiles.filelist;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.preference.PreferenceManager;

import unnamed.BaseActivity;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateChecker;
import unnamed.UpdateUtils;

/**
 * The launcher: hosts a FileListFragment that starts at primary external storage, or at the folder
 * that EXTRA_PATH names, and starts the update check.
 */
public final class FileListActivity extends BaseActivity {
    @Override protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FileListFragment())
                    .commit();
        }
        // Looks for a new release at most once a day; only one check runs at a time.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!UpdateUtils.installing && System.currentTimeMillis()
                - preferences.getLong("key_last_check_time", 0) > DateUtils.DAY_IN_MILLIS) {
            UpdateUtils.installing = true;
            new Thread(new UpdateChecker(new UpdateCheckCallback(preferences, this), (byte) 0)).start();
        }
    }
}
