package unnamed;

import android.content.Intent;

/**
 * What a finished job tells in its result notification, and what a tap on it opens.
 */
public class JobNotice {
    public final String title;
    public final String text;
    public final Intent intent;

    public JobNotice(String title, String text, Intent intent) {
        this.title = title;
        this.text = text;
        this.intent = intent;
    }
}
