/*
 * Parcelable event record that holds an id, a timestamp, parameters, an extras bundle and four
 * more strings. writeToParcel writes each field under its own numbered id inside one outer header,
 * using the SafeParcelable layout. The static CREATOR is a ParcelCreator built with 29.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableEvent extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelCreator(29);
    public final Bundle extras;
    public final long timestamp;
    public final String id;
    public final EventParams payload;
    public final String title;
    public final String body;
    public final String url;
    public final String category;

    public ParcelableEvent(String id, long timestamp, EventParams payload, Bundle extras, String title, String body, String url, String category) {
        this.id = id;
        this.timestamp = timestamp;
        this.payload = payload;
        this.extras = extras;
        this.title = title;
        this.body = body;
        this.url = url;
        this.category = category;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the outer header and returns its start position. finishHeader at the end uses that
        // position to fill in the total size, so it must be the last call.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.id);
        // A primitive field gets an explicit header with field id 2 and a size of 8 bytes,
        // followed by the raw long.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        // Field ids 1 to 8 label each value, and the reader finds fields by these ids.
        ParcelWriter.writeParcelable(parcel, 3, this.payload, flags);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeString(parcel, 5, this.title);
        ParcelWriter.writeString(parcel, 6, this.body);
        ParcelWriter.writeString(parcel, 7, this.url);
        ParcelWriter.writeString(parcel, 8, this.category);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
