/*
 * Parcelable record of a label, a flag, a number and a text string. writeToParcel writes them
 * under field ids 1 to 4 inside one outer SafeParcelable header. The constructor takes them in the
 * order number, label, text, flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTextRecord extends AbstractSafeParcelable {

   public static final Parcelable.Creator<ParcelableTextRecord> CREATOR = new ParcelCreator(8);
   public final String label;
   public final boolean flag;
   public final int number;
   public final String text;

   public ParcelableTextRecord(int number, String label, String text, boolean flag) {
      this.label = label;
      this.flag = flag;
      this.number = number;
      this.text = text;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned start position is needed by finishHeader to record the total size.
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.label);
      // The boolean is written as a 4-byte int: 1 for true and 0 for false.
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.flag?1:0);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.number);
      ParcelWriter.writeString(parcel, 4, this.text);
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}
