/*
 * Wraps DialogBuilder so that each setter returns this type for chaining, and defers the message
 * and icon: setMessage only stores the text in params, and create applies the stored icon and
 * message just before building.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Material's dialog builder whose icon and message may also be set through params.
 */
public class AlertDialogBuilder extends DialogBuilder {
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    @Override
    public AlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(int messageId) {
        // The text is resolved now from the context but reaches the builder only in create, so a
        // later write to params.message replaces it.
        params.message = getContext().getText(messageId);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // An icon id of 0 is taken as unset, leaving the builder's own icon as it is.
        if (params.iconId != 0) {
            setIcon(params.iconId);
        }
        // A null message leaves whatever message the builder already holds.
        if (params.message != null) {
            super.setMessage(params.message);
        }
        return super.create();
    }
}
