/*
 * Toolbar saved state that adds no fields: reading one restores only the super state, and a null
 * super state becomes EmptyState.EMPTY_STATE through the inherited constructor.
 */
package app.toolbar;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.EmptyState;
import app.state.SavedStateCreator;

/**
 * The Toolbar's saved state. It has its own CREATOR, since Parcel would otherwise find the one it
 * inherits from EmptyState.
 */
public class SavedState extends EmptyState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator(1);

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
