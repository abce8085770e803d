/*
 * Turns a DialogPreference's title, buttons, message, layout and icon into a State when the
 * fragment is first created, and keeps that State across recreation through the saved instance
 * state. onCreateDialog builds the Material dialog only from the State: it uses the inflated
 * custom view when there is a layout, otherwise the message. Subclasses bind the view and adjust
 * the builder through the usual preference dialog hooks.
 */
package com.dravenex.hfiles.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The dialog of a DialogPreference, built as a Material alert dialog. What it shows is kept in a
 * State, so a recreated dialog shows the same.
 */
public abstract class MaterialPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
    private static final String SAVE_STATE = "MaterialPreferenceDialogFragmentCompat.state";

    /**
     * Set in onCreate before any dialog is built; onCreateDialog and onCreateDialogView read it
     * and assume it is not null.
     */
    public State state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the State comes back from the bundle, and the preference is not read
        // again.
        if (savedInstanceState != null) {
            state = savedInstanceState.getParcelable(SAVE_STATE);
            return;
        }
        DialogPreference preference = getPreference();
        Drawable icon = preference.getDialogIcon();
        // The icon is kept as a Bitmap because the State must be Parcelable. A BitmapDrawable
        // gives its bitmap directly, any other drawable is drawn onto a new ARGB_8888 bitmap of
        // its intrinsic size, and no icon leaves the bitmap null.
        Bitmap bitmap = null;
        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else if (icon != null) {
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must cover the canvas, or the drawable draws at its old bounds or not at
            // all.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        state = new State(preference.getDialogTitle(), preference.getPositiveButtonText(),
                preference.getNegativeButtonText(), preference.getDialogMessage(),
                preference.getDialogLayoutResource(), bitmap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every call, so a later recreation takes the branch that reads the State from
        // the bundle.
        outState.putParcelable(SAVE_STATE, state);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Both buttons report to this fragment as its click listener, which is how the preference
        // dialog learns which button closed it.
        builder.setTitle(state.title)
                .setIcon(state.icon != null ? new BitmapDrawable(getResources(), state.icon) : null)
                .setPositiveButton(state.positiveButtonText, this)
                .setNegativeButton(state.negativeButtonText, this);
        // When there is a custom view, the message is not set on the builder; a subclass that
        // wants it must show it in its view.
        View view = onCreateDialogView(context);
        if (view != null) {
            onBindDialogView(view);
            builder.setView(view);
        } else {
            builder.setMessage(state.message);
        }
        // Runs after the title, icon, buttons and content are set, so a subclass can override any
        // of them.
        onPrepareDialogBuilder(builder);
        Dialog dialog = builder.create();
        // For dialogs that need typing, the keyboard is asked to be shown as soon as the window
        // appears.
        if (needInputMethod()) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    @Override
    protected View onCreateDialogView(Context context) {
        // A layout of 0 means there is no custom view, which sends onCreateDialog to the message
        // branch.
        return state.layoutRes != 0 ? LayoutInflater.from(context).inflate(state.layoutRes, null) : null;
    }

    public static final class State implements Parcelable {
        /**
         * Rebuilds a State from a parcel; writeToParcel must stay in step with it.
         */
        public static final Parcelable.Creator<State> CREATOR = new PreferenceStateCreator();

        public final CharSequence title;
        public final CharSequence positiveButtonText;
        public final CharSequence negativeButtonText;
        public final CharSequence message;
        /**
         * 0 when the preference has no dialog layout.
         */
        public final int layoutRes;
        /**
         * Null when the preference has no dialog icon.
         */
        public final Bitmap icon;

        public State(CharSequence title, CharSequence positiveButtonText, CharSequence negativeButtonText,
                CharSequence message, int layoutRes, Bitmap icon) {
            this.title = title;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.message = message;
            this.layoutRes = layoutRes;
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            // 0 because no field carries a file descriptor.
            return 0;
        }

        // In the order PreferenceStateCreator reads.
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            TextUtils.writeToParcel(title, parcel, flags);
            TextUtils.writeToParcel(positiveButtonText, parcel, flags);
            TextUtils.writeToParcel(negativeButtonText, parcel, flags);
            TextUtils.writeToParcel(message, parcel, flags);
            parcel.writeInt(layoutRes);
            parcel.writeParcelable(icon, flags);
        }
    }
}
