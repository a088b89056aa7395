/*
 * Margin layout parameters for toolbar children that add a gravity and an int type tag;
 * ToolbarMenuPresenter tags an expanded action view with type 2.
 */
package app.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ToolbarLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public int type;

    public ToolbarLayoutParams(int width, int height) {
        super(width, height);
    }

    public ToolbarLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Copies gravity but not type, so the copy starts with type 0.
     */
    public ToolbarLayoutParams(ToolbarLayoutParams origin) {
        super(origin);
        this.gravity = origin.gravity;
    }
}
