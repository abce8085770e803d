package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * An entry of a simple menu; a click checks it and tells the menu's listener.
 */
public final class MenuViewHolder extends BaseViewHolder implements View.OnClickListener {
    public MenuAdapterData menu;
    public CheckedTextView checkedText;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        menu.checkedIndex = position;
        if (menu.listener != null) {
            menu.listener.onClick(null, position);
        }
    }
}
