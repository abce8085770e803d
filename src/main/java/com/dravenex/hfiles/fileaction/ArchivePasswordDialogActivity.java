package com.dravenex.hfiles.fileaction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ArgsLazy;

/**
 * Shows the archive password dialog over whatever is on screen, for the job or read that waits on
 * it; the screen goes with the dialog.
 */
public final class ArchivePasswordDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ArchivePasswordDialogFragment.Args args = getIntent().getParcelableExtra(
                    ArchivePasswordDialogFragment.Args.class.getName());
            ArgsLazy.putArgs(new ArchivePasswordDialogFragment(), args).show(getSupportFragmentManager(), null);
        }
    }
}
