package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.hfiles.R;

/**
 * The views of a group's header row, layout item_list_header: its title and how many rows it heads.
 */
public final class HeaderBinding {
    public final View root;
    public final TextView titleView;
    public final TextView countView;

    public HeaderBinding(View root, TextView titleView, TextView countView) {
        this.root = root;
        this.titleView = titleView;
        this.countView = countView;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_list_header, parent, false);
        return new HeaderBinding(view, view.findViewById(R.id.headerTitleText), view.findViewById(R.id.headerCountText));
    }
}
