/*
 * Item record holding its owning menu, its action view and whether that view is expanded; this
 * class never changes the public flag.
 */
package menu;

import android.view.View;

/**
 * A menu item with an action view that a presenter can expand.
 */
public final class MenuItemImplNoSpinner {
    public final MenuBuilder menu;
    public final View actionView;
    public boolean actionViewExpanded;

    public MenuItemImplNoSpinner(MenuBuilder menu, View actionView) {
        this.menu = menu;
        this.actionView = actionView;
    }
}
