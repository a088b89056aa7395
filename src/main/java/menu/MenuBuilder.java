/*
 * Holds a menu's items and presenters and hands every change on to the presenters. Adding a
 * presenter binds it to this menu at once. A collapse request goes to each presenter in order
 * until one succeeds. An item change makes each presenter first refresh its view and then check
 * its expanded item.
 */
package menu;

import android.content.Context;

import java.util.ArrayList;

/**
 * A menu: its items, and the presenters that its changes are handed on to.
 */
public final class MenuBuilder {
    public final Context context;
    public final ArrayList<MenuItemImplNoSpinner> items = new ArrayList<>();
    public final ArrayList<MenuPresenter> presenters = new ArrayList<>();

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public MenuItemImplNoSpinner getItem(int index) {
        return items.get(index);
    }

    public void addMenuPresenter(MenuPresenter presenter) {
        presenters.add(presenter);
        presenter.initForMenu(context, this);
    }

    /**
     * Returns true when a presenter collapsed the item's action view.
     */
    public boolean collapseItem(MenuItemImplNoSpinner item) {
        for (MenuPresenter presenter : presenters) {
            if (presenter.collapseItemActionView(item)) {
                // The first presenter that collapses the item ends the loop, so later presenters
                // are not asked.
                return true;
            }
        }
        return false;
    }

    /**
     * Tells the presenters that items changed, so they update their views and collapse an
     * expanded item that is gone.
     */
    public void onItemsChanged(boolean structureChanged) {
        for (MenuPresenter presenter : presenters) {
            presenter.updateMenuView(this, structureChanged);
            // This runs after updateMenuView, so the presenter checks its expanded item against
            // the items as they stand now.
            presenter.checkExpandedItem();
        }
    }
}
