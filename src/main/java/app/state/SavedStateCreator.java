/*
 * Builds saved-state objects from a Parcel, picking the type by kind. Kind 0 checks that the
 * parcel's leading parcelable is null and returns the shared EmptyState.EMPTY_STATE. Any other
 * kind constructs a SavedState from the parcel. Both createFromParcel overloads take the same path
 * and differ only in the class loader they pass on.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.toolbar.SavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction; every method branches on it, so one creator only ever yields one
     * type.
     */
    public final int kind; // 0: EmptyState, otherwise SavedState

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new EmptyState[size];
            default:
                return new SavedState[size];
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                // Reading the parcelable consumes the superState slot; a non-null value throws
                // instead of producing an empty state.
                if (in.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return EmptyState.EMPTY_STATE;
            default:
        }
        return new SavedState(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                if (in.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return EmptyState.EMPTY_STATE;
            default:
        }
        return new SavedState(in, loader);
    }
}
