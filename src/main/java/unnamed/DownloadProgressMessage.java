package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a download's progress in its dialog, on the main thread. With an unknown length the bar
 * stays indeterminate and only the text changes.
 */
public final class DownloadProgressMessage implements Runnable {
    public final ProgressDialogHolder dialog;
    public final AppItemBinding binding;
    public final int contentLength;
    public final int percent;
    public final String text;

    public DownloadProgressMessage(ProgressDialogHolder dialog, AppItemBinding binding, int contentLength, int percent, String text) {
        this.dialog = dialog;
        this.binding = binding;
        this.contentLength = contentLength;
        this.percent = percent;
        this.text = text;
    }

    @Override
    public void run() {
        if (!dialog.isShowing()) {
            return;
        }
        if (contentLength > 0) {
            ProgressBar progressBar = (ProgressBar) binding.progressIndicator;
            progressBar.setIndeterminate(false);
            progressBar.setProgress(percent);
            binding.percentView.setText(percent + "%");
        }
        ((TextView) binding.messageView).setText(text);
    }
}
