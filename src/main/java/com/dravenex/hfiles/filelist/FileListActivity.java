package com.dravenex.hfiles.filelist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: hosts a FileListFragment that starts at primary external storage.
 */
public final class FileListActivity extends AppCompatActivity {
    @Override protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FileListFragment())
                    .commit();
        }
    }
}
