/*
 * Carries an event's parameters across a Parcel as a single Bundle. writeToParcel writes it and
 * CREATOR reads it back, so both sides must keep to that one-bundle layout.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of an event, written as one bundle and read back by CREATOR.
 */
public final class EventParams implements Parcelable {
    public static final Creator<EventParams> CREATOR = new Creator<EventParams>() {
        @Override
        public EventParams createFromParcel(Parcel parcel) {
            // Reads with this class's loader so that Parcelable values inside the bundle can be
            // unmarshalled.
            return new EventParams(parcel.readBundle(EventParams.class.getClassLoader()));
        }

        @Override
        public EventParams[] newArray(int size) {
            return new EventParams[size];
        }
    };
    public final Bundle params;

    public EventParams(Bundle params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.params);
    }
}
