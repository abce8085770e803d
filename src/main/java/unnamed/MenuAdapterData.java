package unnamed;

import android.content.DialogInterface;

/**
 * A simple menu's entries as CompositeAdapter's menu role lists them: the checked one, whether an
 * entry may wrap, the horizontal padding of single-line (row 0) and multi-line (row 1) entries, and
 * who is told the entry chosen.
 */
public final class MenuAdapterData {
    public CharSequence[] entries;
    public int checkedIndex = -1;
    public boolean multiLine;
    public int[][] paddings;
    public DialogInterface.OnClickListener listener;
}
