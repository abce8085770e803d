/*
 * A Material alert dialog builder styled by the given theme resource in place of the context's
 * dialog theme.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogBuilder extends MaterialAlertDialogBuilder {
    public DialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
