/*
 * Static helpers that write field and object headers and delegate typed fields to
 * SafeParcelWriter. beginHeader and finishHeader must be called as a pair around the object's
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes safe-parcelable records: each field goes behind a header of its number and byte size, and
 * the whole record behind one more header, so a reader skips what it does not know. Null values
 * are left out.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a header whose size is not known yet; finishHeader fills it in. */
    public static int beginHeader(Parcel parcel, int id) {
        // 0xFFFF in the upper half means the size follows in the next int instead of sitting
        // beside the id.
        parcel.writeInt(0xFFFF0000 | id);
        // A placeholder for the size, which is not known yet.
        parcel.writeInt(0);
        // The returned position is where the content starts, and finishHeader measures from it.
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        // Writes back the byte length from start to the current position.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** A header for a fixed size below 0xFFFF bytes, which fits beside the field number. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // For example, id 2 and size 4 give 0x00040002.
        parcel.writeInt(size << 16 | id);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // The false flag tells SafeParcelWriter to omit the field when the value is null.
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        SafeParcelWriter.writeBundle(parcel, id, value, false);
    }
}
