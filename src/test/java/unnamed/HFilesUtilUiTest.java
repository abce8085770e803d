/*
 * Checks how HFilesUtil.showMessage shows text and how getArchiveNameCharset reads its setting.
 * Given an activity, the message becomes a Snackbar with a styled text view; given only the
 * application context, it becomes a toast. The charset comes from a stored string preference, or
 * from the resource default when none is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HFilesUtilUiTest {
    /**
     * Depth-first search of the view tree, returning the first SnackbarLayout found or null when
     * there is none.
     */
    private static Snackbar.SnackbarLayout findBar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return (Snackbar.SnackbarLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Snackbar.SnackbarLayout bar = findBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void messageShowsAsStyledBarInActivityAndAsToastElsewhere() {
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        HFilesUtil.showMessage(activity, "Copied 3 files", 0);
        // Idling the main looper lets the Snackbar attach to the window before the search.
        shadowOf(Looper.getMainLooper()).idle();
        Snackbar.SnackbarLayout bar = findBar(activity.getWindow().getDecorView());
        assertNotNull(bar);
        TextView text = bar.findViewById(R.id.snackbar_text);
        assertEquals("Copied 3 files", text.getText().toString());
        // The text view allows up to three lines.
        assertEquals(3, text.getMaxLines());
        // The app font, as androidx loads it.
        assertEquals(ResourcesCompat.getFont(activity, R.font.app_font), text.getTypeface());

        // Without an activity there is nowhere to put the bar.
        HFilesUtil.showMessage(RuntimeEnvironment.getApplication(), "No activity", 0);
        assertEquals("No activity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archiveNameCharsetFollowsTheSetting() {
        ResourceValuePreference setting = SettingKeys.ARCHIVE_FILE_NAME_ENCODING;
        SharedPreferences preferences = setting.preferences;
        // commit writes synchronously, so the next read sees the value.
        preferences.edit().putString(setting.key, "windows-1252").commit();
        // The stored name is resolved to the Charset of that name.
        assertEquals("windows-1252", HFilesUtil.getArchiveNameCharset().name());
        // Without a stored value the default from resources applies.
        preferences.edit().remove(setting.key).commit();
        assertEquals(StandardCharsets.UTF_8, HFilesUtil.getArchiveNameCharset());
    }
}
