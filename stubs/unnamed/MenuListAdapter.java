package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/*
 * Stands in for AppCompat's list presenter adapter, which is not public there: a row of text for
 * each visible item of the presenter's menu.
 */
public final class MenuListAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;

    public MenuListAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.menu == null ? 0 : presenter.menu.getVisibleItems().size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        return presenter.menu.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : presenter.inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).title);
        return view;
    }
}
