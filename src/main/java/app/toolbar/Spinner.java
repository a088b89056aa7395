/*
 * Replaces the platform Spinner's own dropdown with a PopupWindow around a ListPopupWindow. The
 * first click builds both, and every click binds the current adapter again, hides the list
 * selection and shows the popup under the spinner.
 */
package app.toolbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A spinner whose dropdown list, popup, is made when it is first shown. Picking an item in the
 * list selects it and closes the dropdown.
 */
public class Spinner extends android.widget.Spinner {
    public ListPopupWindow popup;
    private PopupWindow window;

    public Spinner(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setOnItemSelectedListener(new SpinnerSelectionListener(this));
            popup.setOnItemClickListener((list, view, position, id) -> {
                setSelection(position);
                window.dismiss();
            });
            window = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Set on every click, so an adapter given to the spinner since the last show is the one
        // listed.
        popup.setAdapter((ListAdapter) getAdapter());
        // The selection stays hidden until SpinnerSelectionListener sees a real position, as
        // SpinnerTest checks.
        popup.setListSelectionHidden(true);
        window.showAsDropDown(this);
        return true;
    }
}
