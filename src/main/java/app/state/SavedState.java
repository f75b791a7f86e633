/*
 * Parcelable base for saved state that keeps an optional parent state, with EMPTY marking the
 * absence of one; the parent state is written first so the Parcel constructor can read it back
 * first.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SavedStateCreator;

import app.util.Logger;

public abstract class SavedState implements Parcelable {
    public static final EmptySavedState EMPTY = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(2);
    public final Parcelable superState;

    public SavedState(Parcelable parcelable) {
        // A null argument goes to Logger.fail; if that returns, throw null raises a
        // NullPointerException.
        if (parcelable == null) {
            Logger.fail("superState must not be null");
            throw null;
        }
        // Passing EMPTY stores null rather than the marker.
        this.superState = parcelable == EMPTY ? null : parcelable;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Subclasses overriding this must call it before writing their own data, because the
        // Parcel constructor reads superState first.
        parcel.writeParcelable(this.superState, i);
    }

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A parcel holding no parent state yields EMPTY here, not null.
        this.superState = readParcelable == null ? EMPTY : readParcelable;
    }
}
