package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/*
 * Stands in for AppCompat's AlertDialog.Builder with its parameters as public fields, which are
 * private there: create() builds the dialog from them.
 */
public final class AlertDialogHolder extends AlertDialog.Builder {
    public final Params params = new Params();

    public AlertDialogHolder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        // Unlike AppCompat, create() here takes adapter, listeners and custom title or icon from
        // params, overriding earlier setter calls.
        setAdapter(params.adapter, params.itemClickListener);
        if (params.customView != null) {
            setCustomTitle(params.customView);
        } else {
            setIcon(params.icon);
        }
        setOnItemSelectedListener(params.onItemSelectedListener);
        return super.create();
    }

    public static final class Params {
        public ListAdapter adapter;
        public DialogInterface.OnClickListener itemClickListener;
        public View customView;
        public Drawable icon;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
    }
}
