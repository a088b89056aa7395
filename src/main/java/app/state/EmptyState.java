/*
 * Base parcelable for saved view states, whose subclasses read their super state through the
 * protected constructor and write it back unchanged.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of saved view states. It writes its super state; EMPTY_STATE, which has none, writes null.
 */
public class EmptyState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    private EmptyState() {
        superState = null;
    }

    /**
     * Reads the super state; null reads as EMPTY_STATE.
     */
    protected EmptyState(Parcel in, ClassLoader loader) {
        Parcelable state = in.readParcelable(loader);
        // Because of this mapping, only EMPTY_STATE itself ever holds a null superState; every
        // state read from a parcel holds a non-null one.
        superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
