/*
 * Robolectric round-trip tests for the state classes. written parcels a state and rewinds the
 * parcel, so each read sees exactly what writeParcelable produced, class name included.
 */
package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.toolbar.SavedState;

@RunWith(RobolectricTestRunner.class)
public class SavedStateCreatorTest {
    private static Parcel written(Parcelable state) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void statesSurviveAParcel() {
        // EMPTY_STATE must come back as the very same instance, not as an equal copy.
        assertSame(EmptyState.EMPTY_STATE, written(EmptyState.EMPTY_STATE).readParcelable(getClass().getClassLoader()));

        // The parcel holds only a null parcelable, so the new SavedState's super state becomes
        // EMPTY_STATE.
        SavedState state = (SavedState) SavedState.CREATOR.createFromParcel(written(null));
        Parcelable read = written(state).readParcelable(getClass().getClassLoader());
        assertTrue(read instanceof SavedState);
        assertSame(EmptyState.EMPTY_STATE, ((SavedState) read).superState);
    }

    @Test
    public void anEmptyStateWithASuperStateFailsToRead() {
        Parcel parcel = written(new Bundle());
        assertEquals("superState must be null",
                assertThrows(IllegalStateException.class, () -> EmptyState.CREATOR.createFromParcel(parcel)).getMessage());
        // The parcel is rewound because the first read consumed it; the ClassLoaderCreator variant
        // must reject it too.
        parcel.setDataPosition(0);
        assertThrows(IllegalStateException.class,
                () -> ((Parcelable.ClassLoaderCreator) EmptyState.CREATOR).createFromParcel(parcel, getClass().getClassLoader()));
    }
}
