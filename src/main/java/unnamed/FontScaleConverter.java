/*
 * Converts font sizes between sp and dp through two parallel tables, passing the value and both
 * tables to FontScaleInterpolation.lookupAndInterpolate. Swapping which table serves as the key
 * gives the reverse direction. Equality, hashing and toString all work on the table contents.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class FontScaleConverter implements FontSizeConverter {
   public final float[] fromSpValues;
   public final float[] toDpValues;

   public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
      // The tables must pair up entry by entry, so unequal or zero lengths are rejected. The
      // arrays are stored as given, so later changes made by the caller show through.
      if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
         throw new IllegalArgumentException("Array lengths must match and be nonzero");
      } else {
         this.fromSpValues = fromSpValues;
         this.toDpValues = toDpValues;
      }
   }

   @Override
   public float convertDpToSp(float dpValue) {
      // The inverse of convertSpToDp: the same tables with their roles swapped.
      return FontScaleInterpolation.lookupAndInterpolate(dpValue, this.toDpValues, this.fromSpValues);
   }

   @Override
   public float convertSpToDp(float spValue) {
      return FontScaleInterpolation.lookupAndInterpolate(spValue, this.fromSpValues, this.toDpValues);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         // Arrays.equals compares contents, so converters built from separate arrays holding the
         // same values are equal; hashCode mixes the same contents to stay consistent with this.
         return !(other instanceof FontScaleConverter) ? false : Arrays.equals(this.fromSpValues, ((FontScaleConverter)other).fromSpValues) && Arrays.equals(this.toDpValues, ((FontScaleConverter)other).toDpValues);
      }
   }

   @Override
   public int hashCode() {
      int result = Arrays.hashCode(this.fromSpValues);
      return result * 31 + Arrays.hashCode(this.toDpValues);
   }

   @Override
   public String toString() {
      String fromSp = Arrays.toString(this.fromSpValues);
      Intrinsics.checkNotNullExpressionValue(fromSp, "toString(this)");
      String toDp = Arrays.toString(this.toDpValues);
      Intrinsics.checkNotNullExpressionValue(toDp, "toString(this)");
      return "FontScaleConverter{fromSpValues=" + fromSp + ", toDpValues=" + toDp + "}";
   }
}
