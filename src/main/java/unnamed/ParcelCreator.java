/*
 * A Parcelable.Creator shared by two record types. The kind chooses which type it builds and how
 * field numbers map to types. Values are gathered into an array indexed by field number and passed
 * to a constructor after the object's end is checked.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads safe-parcelable records back by kind: 8 makes a ParcelableTextRecord, 29 a
 * ParcelableEvent. Fields are found by their numbers; unknown ones are skipped and missing ones keep
 * their defaults.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Only kind 8 reads a text record; every other kind reads an event.
        boolean text = this.kind == 8;
        // The array is indexed directly by field number, so slot 0 is unused; a text record holds
        // fields 1 to 4 and an event fields 1 to 8.
        Object[] values = new Object[text ? 5 : 9];
        // Gives the position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            // Field numbers outside the array are skipped; for example, field 5 of a text record.
            if (field < 1 || field >= values.length) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else if (text && field == 2) {
                values[2] = SafeParcelReader.readBoolean(parcel, header);
            } else if (text && field == 3) {
                values[3] = SafeParcelReader.readInt(parcel, header);
            } else if (!text && field == 2) {
                values[2] = SafeParcelReader.readLong(parcel, header);
            } else if (!text && field == 3) {
                values[3] = SafeParcelReader.createParcelable(parcel, header, EventParams.CREATOR);
            } else if (!text && field == 4) {
                values[4] = SafeParcelReader.createBundle(parcel, header);
            } else {
                // Every other field is a string: fields 1 and 4 of a text record, and fields 1 and
                // 5 to 8 of an event.
                values[field] = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (text) {
            // A missing int field gives 0 and a missing boolean gives false; missing strings stay
            // null.
            return new ParcelableTextRecord(values[3] == null ? 0 : (Integer) values[3], (String) values[1],
                    (String) values[4], values[2] != null && (Boolean) values[2]);
        }
        // A missing long gives 0; missing parcelable, bundle and string fields stay null.
        return new ParcelableEvent((String) values[1], values[2] == null ? 0L : (Long) values[2],
                (EventParams) values[3], (Bundle) values[4], (String) values[5], (String) values[6],
                (String) values[7], (String) values[8]);
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows the same kind test as createFromParcel.
        return this.kind == 8 ? new ParcelableTextRecord[size] : new ParcelableEvent[size];
    }
}
