/*
 * Contract between a MenuBuilder and a view that shows it: the menu calls initForMenu when the
 * presenter is added, updateMenuView and then checkExpandedItem on changes, and
 * collapseItemActionView on collapse requests.
 */
package menu;

import android.content.Context;

/**
 * Shows a MenuBuilder's items, and expands and collapses their action views.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(MenuBuilder menu, boolean cleared);

    boolean flagActionItems();

    boolean onSubMenuSelected(MenuDialogHelper dialog);

    void checkExpandedItem();

    boolean expandItemActionView(MenuItemImplNoSpinner item);

    boolean collapseItemActionView(MenuItemImplNoSpinner item);
}
