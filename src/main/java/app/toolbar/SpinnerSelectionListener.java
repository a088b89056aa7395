package app.toolbar;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;

    public SpinnerSelectionListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The list selection is un-hidden only for a real position, and only if the popup exists.
        if (position != AdapterView.INVALID_POSITION) {
            ListPopupWindow lpw = spinner.popup;
            if (lpw != null) {
                lpw.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
