package unnamed;

import android.view.View;

import java.io.File;

/**
 * The download dialog's install button: hands the downloaded APK to the installer again, and closes
 * the dialog once it has started.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final File file;
    public final ProgressDialogHolder dialog;
    public final byte kind;

    public InstallClickListener(BaseActivity activity, File file, ProgressDialogHolder dialog, byte kind) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (UpdateUtils.installApk(activity, file)) {
            dialog.dismiss();
        }
    }
}
