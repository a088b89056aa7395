/*
 * Robolectric tests of expanding and collapsing a menu item's action view in the Toolbar. Setup
 * builds a toolbar with a title, a logo and a menu view, binds a one-item menu to the toolbar's
 * presenter and expands that item. Each test then checks one way back to the collapsed layout.
 */
package app.toolbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import menu.MenuBuilder;
import menu.MenuItemImplNoSpinner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarMenuPresenterTest {
    private Activity activity;
    private Toolbar toolbar;
    private View title;
    private View logo;
    private MenuBuilder menu;
    private MenuItemImplNoSpinner item;

    @Before
    public void expandAnItem() {
        // Makes Robolectric route back presses through OnBackInvokedCallback, which
        // backCollapsesTheExpandedItem relies on.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        toolbar = new Toolbar(activity);
        title = new View(activity);
        logo = new View(activity);
        // The menu view is added last here, but after a collapse it comes first, because expanding
        // removes the other children and collapsing appends them again.
        toolbar.menuView = new View(activity);
        toolbar.addView(title);
        // These are plain ViewGroup.LayoutParams, which the toolbar must convert while keeping the
        // 10-pixel size.
        toolbar.addView(logo, new ViewGroup.LayoutParams(10, 10));
        toolbar.addView(toolbar.menuView);
        activity.setContentView(toolbar);

        menu = new MenuBuilder(activity);
        item = new MenuItemImplNoSpinner(menu, new View(activity));
        menu.items.add(item);
        menu.addMenuPresenter(toolbar.menuPresenter);
        toolbar.menuPresenter.expandItemActionView(item);
    }

    private List<View> children() {
        List<View> views = new ArrayList<>();
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            views.add(toolbar.getChildAt(index));
        }
        return views;
    }

    private void assertCollapsed() {
        assertFalse(item.actionViewExpanded);
        assertNull(toolbar.expandedActionView);
        assertTrue(toolbar.hiddenViews.isEmpty());
        // In the collapsed order, the menu view comes first, followed by the restored views in
        // their original order.
        assertEquals(Arrays.asList(toolbar.menuView, title, logo), children());
    }

    @Test
    public void everyChildCarriesToolbarLayoutParams() {
        for (View child : children()) {
            assertTrue(child.getLayoutParams() instanceof ToolbarLayoutParams);
        }
        assertEquals(10, logo.getLayoutParams().width);
    }

    @Test
    public void expandHidesOtherChildrenAndTheCollapseButtonRestoresThem() {
        assertTrue(item.actionViewExpanded);
        assertEquals(Arrays.asList(toolbar.menuView, toolbar.collapseButtonView, item.actionView), children());
        // Hidden views are listed from the last child back, so the logo comes before the title.
        assertEquals(Arrays.asList(logo, title), toolbar.hiddenViews);
        ToolbarLayoutParams lp = (ToolbarLayoutParams) item.actionView.getLayoutParams();
        assertEquals(2, lp.type);
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, lp.gravity);

        toolbar.collapseButtonView.performClick();
        assertCollapsed();
    }

    @Test
    public void backCollapsesTheExpandedItem() {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // Sends both halves of a back press through the view root, as real input would arrive.
            toolbar.getRootView().getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
        }
        // Idling runs what the back dispatch posted to the main looper before the collapse is
        // checked.
        shadowOf(activity.getMainLooper()).idle();
        assertCollapsed();
    }

    @Test
    public void switchingMenusCollapsesTheExpandedItem() {
        // Binding the presenter to another menu must collapse the old menu's expanded item.
        new MenuBuilder(activity).addMenuPresenter(toolbar.menuPresenter);
        assertCollapsed();
    }

    @Test
    public void droppingTheExpandedItemFromItsMenuCollapsesIt() {
        menu.items.remove(item);
        // structureChanged is true, as for a removal, and the presenter's following check then
        // finds its item gone.
        menu.onItemsChanged(true);
        assertCollapsed();
    }
}
