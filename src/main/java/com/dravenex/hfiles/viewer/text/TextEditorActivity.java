/*
 * Hosts the text editor by placing a TextEditorFragment in the activity's content view.
 */
package com.dravenex.hfiles.viewer.text;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the text file that the intent names.
 */
public final class TextEditorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment itself and adding again would stack a second editor.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TextEditorFragment()).commitNow();
        }
    }
}
