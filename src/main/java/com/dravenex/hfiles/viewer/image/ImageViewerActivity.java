package com.dravenex.hfiles.viewer.image;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ArgsLazy;

/**
 * Shows the image that the intent names (its data, or its stream extra), and the other images of
 * its folder.
 */
public final class ImageViewerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ArgsLazy.putArgs(new ImageViewerFragment(), new ImageViewerFragment.Args(getIntent())))
                    .commitNow();
        }
    }
}
