/*
 * Holds a list of entries and an index into it, and shows the entry at that index as its text. The
 * same entries feed the popup's list.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DropDownPopup;

/**
 * Shows the selected one of its entries; its popup offers the others.
 */
public class DropDownView extends AppCompatTextView {
    public final DropDownPopup popup;
    private String[] entries = new String[0];
    private int selection;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new DropDownPopup(this);
    }

    public void setEntries(String[] entries) {
        this.entries = entries;
        popup.popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries));
        // Applies the current index again so that the text follows the new entries.
        setSelection(selection);
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        // An index past the end shows no text but is kept, so a later setEntries with enough
        // entries shows it. For example, index 2 with entries {"A", "B"} shows nothing.
        setText(selection < entries.length ? entries[selection] : null);
    }
}
