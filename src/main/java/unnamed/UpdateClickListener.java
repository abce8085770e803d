package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.dravenex.hfiles.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.File;

/**
 * The update dialog's buttons: kind 0 downloads the release into the cache, in a dialog that shows
 * the progress and whose button cancels it; any other kind skips this version, so that the check
 * stops offering it.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final ReleaseInfo release;
    public final byte kind;

    public UpdateClickListener(BaseActivity activity, ReleaseInfo release, byte kind) {
        this.activity = activity;
        this.release = release;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind != 0) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("key_skipped_version", release.version).apply();
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.update_download_dialog, null);
        AppItemBinding binding = new AppItemBinding(view, (TextView) view.findViewById(R.id.titleText),
                (TextView) view.findViewById(R.id.messageText),
                (LinearProgressIndicator) view.findViewById(R.id.progressIndicator),
                (TextView) view.findViewById(R.id.percentText), (MaterialButton) view.findViewById(R.id.installButton),
                (MaterialButton) view.findViewById(R.id.closeButton));
        ProgressDialogHolder dialog = new ProgressDialogHolder(new AlertDialog.Builder(activity).setView(view)
                .setCancelable(false).show());
        Zip64State state = new Zip64State();
        // Before the download completes the button cancels it, which deletes what was written.
        binding.closeButton.setOnClickListener(button -> {
            state.cancelled = true;
            dialog.dismiss();
        });
        File file = new File(activity.getCacheDir(), release.fileName);
        new Thread(new DownloadTask(release, file, state, dialog, binding, activity)).start();
    }
}
