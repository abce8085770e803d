/*
 * Shows a MenuBuilder's items as a list through a MenuListAdapter and turns list clicks into menu
 * actions. initForMenu binds the menu, updateMenuView refreshes the adapter, and onItemClick looks
 * up the clicked position in the adapter and performs that item's action. Opening a submenu builds
 * a dialog whose own ListMenuPresenter, wired to a MenuDialogHelper, lists the submenu's items.
 * The optional callback hears about both submenu opening and menu closing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

/**
 * MenuPresenter for list items.
 */
public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public MenuPresenterCallback callback;
    public ExpandedMenuView menuView;
    public MenuListAdapter adapter;

    public ListMenuPresenter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void setCallback(MenuPresenterCallback cb) {
        throw null;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // The callback is optional, so closing is forwarded only when one is set.
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final boolean d(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final boolean f(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public final void updateMenuView() {
        MenuListAdapter menuListAdapter = adapter;
        if (menuListAdapter != null) {
            menuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        // The held context is replaced only when one is already set, and an inflater is then built
        // from it if none exists.
        if (this.context != null) {
            this.context = context;
            if (inflater == null) {
                inflater = LayoutInflater.from(this.context);
            }
        }
        this.menu = menuBuilder;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items opens nothing and returns false.
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        MenuDialogHelper menuDialogHelper = new MenuDialogHelper();
        menuDialogHelper.menu = subMenuBuilder;
        AlertDialogHolder alertDialogHolder = new AlertDialogHolder(subMenuBuilder.context);
        ListMenuPresenter listMenuPresenter = new ListMenuPresenter(alertDialogHolder.getContext());
        menuDialogHelper.presenter = listMenuPresenter;
        // The dialog's presenter reports back to the helper, which below also serves as the
        // item-click, selection and dismiss listener.
        listMenuPresenter.callback = menuDialogHelper;
        subMenuBuilder.addMenuPresenter(menuDialogHelper.presenter, subMenuBuilder.context);
        MenuListAdapter menuListAdapter = menuDialogHelper.presenter.adapter;
        // The adapter is created here only if registering the presenter did not already create
        // one. The same adapter then feeds the dialog's list.
        if (menuListAdapter == null) {
            menuListAdapter = new MenuListAdapter(menuDialogHelper.presenter);
            menuDialogHelper.presenter.adapter = menuListAdapter;
        }
        alertDialogHolder.params.adapter = menuListAdapter;
        alertDialogHolder.params.itemClickListener = menuDialogHelper;
        View view = subMenuBuilder.headerView;
        // A header view replaces the whole header; the header icon and title are used only when
        // there is no header view.
        if (view != null) {
            alertDialogHolder.params.customView = view;
        } else {
            alertDialogHolder.params.icon = subMenuBuilder.headerIcon;
            alertDialogHolder.setTitle(subMenuBuilder.headerTitle);
        }
        alertDialogHolder.params.onItemSelectedListener = menuDialogHelper;
        menuDialogHelper.dialog = alertDialogHolder.create();
        menuDialogHelper.dialog.setOnDismissListener(menuDialogHelper);
        WindowManager.LayoutParams attributes = menuDialogHelper.dialog.getWindow().getAttributes();
        // Attaches the dialog window to the application window it is shown over.
        // FLAG_ALT_FOCUSABLE_IM inverts how the window's focusability affects the input method.
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        menuDialogHelper.dialog.show();
        // The callback is told about the submenu only after the dialog is shown.
        if (callback != null) {
            callback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Requires menu and adapter to be set. Position i is mapped to an item through the
        // adapter, and that item's action is performed with this presenter and flags 0.
        menu.performItemAction(adapter.getItem(i), this, 0);
    }
}
