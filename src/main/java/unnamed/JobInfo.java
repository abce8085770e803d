package unnamed;

import android.content.Intent;

/**
 * A finished job's notice, as FileJob.createJob gives it.
 */
public class JobInfo extends JobNotice {
    public JobInfo(String title, String text, Intent intent) {
        super(title, text, intent);
    }
}
