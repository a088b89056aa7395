/*
 * Lets a menu item's action view take over the toolbar. expandItemActionView adds the collapse
 * button and the action view, then moves every other child except the menu view into
 * toolbar.hiddenViews. collapseItemActionView removes both added views and re-adds the hidden
 * ones. The presenter reads and writes the toolbar's collapseButtonView, expandedActionView and
 * hiddenViews directly. Both paths update the item's expanded flag, notify its menu and refresh
 * the toolbar's back callback.
 */
package app.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import menu.MenuBuilder;
import menu.MenuDialogHelper;
import menu.MenuItemImplNoSpinner;
import menu.MenuPresenter;

public final class ToolbarMenuPresenter implements MenuPresenter {
    /**
     * The menu currently attached; replaced by initForMenu.
     */
    public MenuBuilder menu;
    /**
     * The item whose action view is expanded, or null when nothing is expanded.
     */
    public MenuItemImplNoSpinner expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        final MenuBuilder oldMenu = this.menu;
        // An item still expanded from the old menu is collapsed before the swap, so its hidden
        // views return to the toolbar.
        if (oldMenu != null && expandedItem != null) {
            oldMenu.collapseItem(expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public void updateMenuView(MenuBuilder menu, boolean cleared) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(MenuDialogHelper dialog) {
        return false;
    }

    @Override
    public void checkExpandedItem() {
        // Collapses the expanded item once it is no longer among menu's items; with a null menu it
        // is always collapsed.
        if (expandedItem != null) {
            if (menu != null) {
                int size = menu.items.size();
                for (int i = 0; i < size; i++) {
                    if (menu.getItem(i) == expandedItem) {
                        return;
                    }
                }
            }
            collapseItemActionView(expandedItem);
        }
    }

    @Override
    public boolean expandItemActionView(MenuItemImplNoSpinner item) {
        // Creates the collapse button if needed, so its parent can be read below.
        toolbar.ensureCollapseButtonView();
        ViewParent parent = toolbar.collapseButtonView.getParent();
        // A view can have only one parent, so toolbar.collapseButtonView is detached from any other
        // parent before it is added.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.collapseButtonView);
            }
            toolbar.addView(toolbar.collapseButtonView);
        }
        toolbar.expandedActionView = item.actionView;
        expandedItem = item;

        ViewParent actionViewParent = toolbar.expandedActionView.getParent();
        if (actionViewParent != toolbar) {
            if (actionViewParent instanceof ViewGroup) {
                ((ViewGroup) actionViewParent).removeView(toolbar.expandedActionView);
            }
            ToolbarLayoutParams lp = Toolbar.defaultLayoutParams();
            // This keeps the vertical part of toolbar.buttonGravity and forces start alignment; for
            // example, Gravity.CENTER_VERTICAL gives Gravity.START | Gravity.CENTER_VERTICAL.
            lp.gravity = (toolbar.buttonGravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.START;
            // Type 2 marks the action view so the hiding loop below keeps it on the toolbar.
            lp.type = 2;
            toolbar.expandedActionView.setLayoutParams(lp);
            toolbar.addView(toolbar.expandedActionView);
        }
        // The loop runs backwards so that removing child i does not shift indices not yet visited.
        // Removed views go to toolbar.hiddenViews so collapse can restore them.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            ToolbarLayoutParams toolbarLp = (ToolbarLayoutParams) child.getLayoutParams();
            // Only type-2 children and the menu view stay; each child here is cast to
            // ToolbarLayoutParams.
            if (toolbarLp.type != 2 && child != toolbar.menuView) {
                toolbar.removeViewAt(i);
                toolbar.hiddenViews.add(child);
            }
        }
        toolbar.requestLayout();
        // The flag and the menu notification let the menu reflect the expanded state; the back
        // callback is refreshed after the toolbar state has changed.
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);
        toolbar.updateBackInvokedCallback();
        return true;
    }

    @Override
    public boolean collapseItemActionView(MenuItemImplNoSpinner item) {
        // Removes the views added by expand and clears expandedActionView before the hidden
        // children come back.
        toolbar.removeView(toolbar.expandedActionView);
        toolbar.removeView(toolbar.collapseButtonView);
        toolbar.expandedActionView = null;
        ArrayList<View> removedViews = toolbar.hiddenViews;
        // Expand filled the list from last child to first, so reading it backwards restores the
        // original order: children A, B, C are stored as [C, B, A] and re-added as A, B, C.
        for (int i = removedViews.size() - 1; i >= 0; i--) {
            toolbar.addView(removedViews.get(i));
        }
        // Clearing the list keeps a later collapse from re-adding these views a second time.
        removedViews.clear();
        expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        toolbar.updateBackInvokedCallback();
        return true;
    }
}
