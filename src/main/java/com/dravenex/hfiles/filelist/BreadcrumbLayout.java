/*
 * Shows a row of text items inside a horizontally scrolling view, rebuilt whole by setItems from a
 * list of names and the index of the current one. Each item carries its position to two hooks that
 * callers assign as public fields. The click hook is read when an item is tapped. The long-click
 * hook is read only while setItems runs, so it must be set before the items are built.
 */
package com.dravenex.hfiles.filelist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.BreadcrumbLongClickListener;
import unnamed.ItemCallback;

/**
 * The breadcrumbs of the file list: one item a path, the current one in bold, scrolled into view;
 * tapping an item goes to its path, a long press offers to copy it.
 */
public class BreadcrumbLayout extends HorizontalScrollView {
    public static final int DEFAULT_STYLE = 0;

    /**
     * Sole child of the scroll view, with one TextView per name, so a child's index equals its
     * name's index.
     */
    private final LinearLayout itemsLayout;
    public Function1<Integer, kotlin.Unit> onItemClick;
    /**
     * Called once per item during setItems with the item's index and view; the ItemCallback it
     * returns is wrapped as that item's long-press listener, and a null hook leaves items without
     * one.
     */
    public Function2<Integer, View, ItemCallback> onItemLongClick;

    public BreadcrumbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setItems(List<String> names, int currentIndex) {
        itemsLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < names.size(); i++) {
            TextView item = new TextView(getContext());
            // Every item but the last gets a trailing separator, e.g. names [a, b, c] show "a  ›",
            // "b  ›" and "c".
            item.setText(i < names.size() - 1 ? names.get(i) + "  ›" : names.get(i));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, 0, padding, 0);
            item.setTypeface(null, i == currentIndex ? Typeface.BOLD : Typeface.NORMAL);
            // Items after the current index are dimmed to 0.6; those at or before it stay fully
            // opaque.
            item.setAlpha(i <= currentIndex ? 1 : 0.6f);
            // An effectively final copy of i, so each click lambda keeps its own index.
            int index = i;
            item.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.invoke(index);
                }
            });
            if (onItemLongClick != null) {
                item.setOnLongClickListener(new BreadcrumbLongClickListener(onItemLongClick.invoke(index, item)));
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // A currentIndex at or past the item count skips the scroll instead of failing.
        View current = currentIndex < itemsLayout.getChildCount() ? itemsLayout.getChildAt(currentIndex) : null;
        if (current != null) {
            // Posted so the scroll runs after the new items are laid out; read right away,
            // getLeft() of a freshly added view is not yet its real position.
            post(() -> smoothScrollTo(current.getLeft(), 0));
        }
    }

    public int getItemCount() {
        return itemsLayout.getChildCount();
    }

    public TextView getItem(int index) {
        // Casts the child at index without a bounds check of its own.
        return (TextView) itemsLayout.getChildAt(index);
    }
}
