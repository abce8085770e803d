package com.dravenex.hfiles.filelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest {
    private static List<String> shownNames(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherShowsStorageAndOpensTappedFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "Documents");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        assertTrue(new File(root, "a.txt").createNewFile());

        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView path = activity.findViewById(R.id.pathText);

        assertEquals(root.getPath(), path.getText().toString());
        List<String> names = shownNames(list);
        // Folders come before files.
        assertTrue(names.toString(), names.indexOf("Documents/") >= 0 && names.indexOf("Documents/") < names.indexOf("a.txt"));

        list.getChildAt(names.indexOf("Documents/")).performClick();
        assertEquals(folder.getPath(), path.getText().toString());
        assertEquals(List.of("notes.txt"), shownNames(list));
    }
}
