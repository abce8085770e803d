/*
 * An AlertDialog whose content is inflated from package_install_loading_dialog. The constructor
 * keeps the layout's message view, so setStatusText can change the text while the dialog shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.hfiles.R;

/**
 * A dialog with a spinner beside a status text, shown while work runs.
 */
public final class LoadingDialog extends AlertDialog {
    private final TextView statusText;

    public LoadingDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.package_install_loading_dialog, null);
        statusText = view.findViewById(R.id.message);
        setView(view);
    }

    public void setStatusText(CharSequence text) {
        statusText.setText(text);
    }
}
