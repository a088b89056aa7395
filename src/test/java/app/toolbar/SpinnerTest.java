/*
 * Checks that the Spinner's dropdown keeps its list selection hidden until its selection listener
 * sees a real position.
 */
package app.toolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {
    @Test
    public void aRealSelectionUnhidesTheListSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        // The spinner is attached to a window first, since showAsDropDown needs the anchor's
        // window token.
        activity.setContentView(spinner);
        spinner.performClick();

        ListPopupWindow list = spinner.popup;
        AdapterView.OnItemSelectedListener listener = list.getOnItemSelectedListener();
        // INVALID_POSITION, which a list reports when nothing is selected, must leave the
        // selection hidden.
        listener.onItemSelected(list, null, AdapterView.INVALID_POSITION, AdapterView.INVALID_ROW_ID);
        assertTrue(list.listSelectionHidden);
        // Position 1, a real item, must clear the flag.
        listener.onItemSelected(list, null, 1, 1);
        assertFalse(list.listSelectionHidden);
    }
}
