/*
 * A ListView whose answer to isInTouchMode can be forced to true by a flag that the owning Spinner
 * sets before each show.
 */
package app.toolbar;

import android.content.Context;
import android.widget.ListView;

/**
 * The dropdown list of a Spinner. While its list selection is hidden, it draws no selection, as
 * in touch mode.
 */
public class ListPopupWindow extends ListView {
    public boolean listSelectionHidden;

    public ListPopupWindow(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        // The OR keeps real touch mode, so clearing the flag gives back the platform's answer
        // rather than forcing false.
        return listSelectionHidden || super.isInTouchMode();
    }
}
