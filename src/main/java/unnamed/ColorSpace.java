/*
 * Abstract base for a named color space, identified by an id and a packed model value that are
 * checked on construction. Subclasses supply component ranges, packing and conversion. Two
 * instances are equal only if they have the same concrete class, id, name and model. The hash is
 * built from those same three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorSpace {

   public final String name;
   public final long model;
   public final int id;


   public ColorSpace(String name, long model, int id) {
      this.name = name;
      this.model = model;
      this.id = id;
      // The fields are assigned before validation. An empty name is rejected with
      // IllegalArgumentException.
      if(name.length() == 0) {
         throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
      } else if(id < -1 || id > 63) {
         throw new IllegalArgumentException("The id must be between -1 and 63");
      }
   }

   public abstract float componentFromRgb(float r, float g, float b);

   public abstract float getMaxValue(int component);

   public abstract float getMinValue(int component);


   public boolean isWideGamut() {
      return false;
   }

   public abstract long toPacked(float r, float g, float b);

    public abstract long convertFromSpace(float r, float g, float b, float a, ColorSpace destinationSpace);

    @Override
    public boolean equals(Object other) {
      if(this == other) {
          return true;
      } else if(other != null && this.getClass() == other.getClass()) {
         ColorSpace that = (ColorSpace)other;
         if(this.id != that.id) {
             return false;
         } else {
            return Intrinsics.areEqual(this.name, that.name) && ColorModelValue.isEqual(this.model, that.model);
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hash of name, then model, then id, each step multiplied by 31. This matches the fields
      // that equals compares.
      int nameHash = this.name.hashCode() * 31;
      return HashCodes.addLong(this.model, nameHash, 31) + this.id;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.name);
      builder.append(" (id=");
      builder.append(this.id);
      builder.append(", model=");
      builder.append(ColorModelValue.describe(this.model));
      builder.append(')');
      return builder.toString();
   }
}
