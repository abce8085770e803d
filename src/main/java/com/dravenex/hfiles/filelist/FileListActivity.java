package com.dravenex.hfiles.filelist;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * The launcher: hosts a FileListFragment that starts at primary external storage, or at the folder
 * that EXTRA_PATH names.
 */
public final class FileListActivity extends BaseActivity {
    @Override protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FileListFragment())
                    .commit();
        }
    }
}
