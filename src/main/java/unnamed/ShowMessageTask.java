package unnamed;

import android.content.Context;

/**
 * Shows a message on the main thread with the arguments showMessage was called with off it.
 */
public final class ShowMessageTask implements Runnable {
    public final Context context;
    public final CharSequence text;
    public final int duration;

    public ShowMessageTask(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        HFilesUtil.showMessage(context, text, duration);
    }
}
