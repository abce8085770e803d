/*
 * Checks that a dialog built on MaterialPreferenceDialogFragmentCompat shows its list preference's
 * dialog title and message, and shows them again after the activity is recreated. A plain
 * AppCompatActivity hosts a preference fragment with one ListPreference keyed sort, and the dialog
 * reaches that preference through its key argument and its target fragment.
 */
package com.dravenex.hfiles.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MaterialPreferenceDialogTest {
    /**
     * Builds a screen holding only the sort preference, whose dialog title and message the test
     * reads back.
     */
    public static class Host extends PreferenceFragmentCompat {
        @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
            ListPreference preference = new ListPreference(requireContext());
            preference.setKey("sort");
            preference.setDialogTitle("Sort by");
            preference.setDialogMessage("Pick an order");
            screen.addPreference(preference);
            setPreferenceScreen(screen);
        }
    }

    /**
     * Makes the base class concrete; closing does nothing here, so only what the dialog shows is
     * tested.
     */
    public static class SortDialog extends MaterialPreferenceDialogFragmentCompat {
        @Override public void onDialogClosed(boolean positiveResult) {
        }
    }

    private static Dialog shownDialog(AppCompatActivity activity) {
        // Idling lets the show or recreate transactions run before the dialog fragment is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SortDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    @Test
    public void recreatedDialogShowsTheSameTitleAndMessage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Host host = new Host();
        // commitNow adds the host at once, so it already exists as the target when the dialog is
        // shown.
        fragments.beginTransaction().add(android.R.id.content, host, "host").commitNow();
        SortDialog dialog = new SortDialog();
        Bundle args = new Bundle();
        // The key argument names the preference whose texts the dialog shows.
        args.putString("key", "sort");
        dialog.setArguments(args);
        dialog.setTargetFragment(host, 0);
        dialog.show(fragments, "dialog");
        assertEquals("Sort by", ((TextView) shownDialog(controller.get()).findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Recreation rebuilds the dialog fragment from saved state, and the title and message must
        // come out the same as before.
        controller.recreate();
        Dialog recreated = shownDialog(controller.get());
        assertEquals("Sort by", ((TextView) recreated.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Pick an order", ((TextView) recreated.findViewById(android.R.id.message)).getText().toString());
    }
}
