package unnamed;

import android.content.Intent;

import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.filelist.FileListFragment;

/**
 * A finished job's notice whose tap opens the folder that holds its result.
 */
public final class JobResult extends JobInfo {
    public JobResult(String title, String text, FileItem2 directory) {
        super(title, text, new Intent(Intent.ACTION_VIEW).setClassName("com.dravenex.hfiles",
                FileListActivity.class.getName()).putExtra(FileListFragment.EXTRA_PATH, directory.toString()));
    }
}
