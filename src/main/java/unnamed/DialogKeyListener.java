/*
 * Gives DialogInterface.OnKeyListener a type of its own, adding no methods.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogKeyListener extends DialogInterface.OnKeyListener {
}
