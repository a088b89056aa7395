/*
 * Stand-in for the appcompat Toolbar, which no registry here serves, with its fields open to this
 * project's toolbar parts: only the members that they call, a ViewGroup that lays its children
 * out left to right and creates its ToolbarMenuPresenter.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

import app.toolbar.BackInvokeCompat;
import app.toolbar.ToolbarLayoutParams;
import app.toolbar.ToolbarMenuPresenter;
import menu.MenuItemImplNoSpinner;

public class Toolbar extends ViewGroup {
    /** The menu view; it stays while an item is expanded. */
    public View menuView;
    public View collapseButtonView;
    public View expandedActionView;
    public int buttonGravity = Gravity.CENTER_VERTICAL;
    /** The children hidden while an item is expanded. */
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public final ToolbarMenuPresenter menuPresenter = new ToolbarMenuPresenter(this);
    private OnBackInvokedCallback backCallback;
    private OnBackInvokedDispatcher backDispatcher;

    public Toolbar(Context context) {
        super(context);
    }

    /** Makes the collapse button once; a click on it collapses the expanded item. */
    public void ensureCollapseButtonView() {
        if (collapseButtonView == null) {
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            ToolbarLayoutParams lp = defaultLayoutParams();
            lp.type = 2;
            button.setLayoutParams(lp);
            button.setOnClickListener(v -> collapseActionView());
            collapseButtonView = button;
        }
    }

    public static ToolbarLayoutParams defaultLayoutParams() {
        return new ToolbarLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /** Registers the back callback while an item is expanded and the toolbar is attached. */
    public void updateBackInvokedCallback() {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = BackInvokeCompat.getDispatcher(this);
        boolean wanted = menuPresenter.expandedItem != null && dispatcher != null && isAttachedToWindow();
        if (wanted && backDispatcher == null) {
            if (backCallback == null) {
                backCallback = BackInvokeCompat.createCallback(this::collapseActionView);
            }
            BackInvokeCompat.registerCallback(dispatcher, backCallback);
            backDispatcher = dispatcher;
        } else if (!wanted && backDispatcher != null) {
            BackInvokeCompat.unregisterCallback(backDispatcher, backCallback);
            backDispatcher = null;
        }
    }

    private void collapseActionView() {
        MenuItemImplNoSpinner item = menuPresenter.expandedItem;
        if (item != null) {
            item.menu.collapseItem(item);
        }
    }

    @Override
    protected ToolbarLayoutParams generateDefaultLayoutParams() {
        return defaultLayoutParams();
    }

    @Override
    public ToolbarLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ToolbarLayoutParams(getContext(), attrs);
    }

    @Override
    protected ToolbarLayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof ToolbarLayoutParams ? new ToolbarLayoutParams((ToolbarLayoutParams) p) : new ToolbarLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ToolbarLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            measureChildWithMargins(child, widthMeasureSpec, width, heightMeasureSpec, 0);
            ToolbarLayoutParams lp = (ToolbarLayoutParams) child.getLayoutParams();
            width += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            height = Math.max(height, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed left to right in child order at their top margin, ignoring gravity
        // and buttonGravity, unlike appcompat's Toolbar, which places each child by its role and
        // gravity.
        int x = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ToolbarLayoutParams lp = (ToolbarLayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            child.layout(x, lp.topMargin, x + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
    }
}
