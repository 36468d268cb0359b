/*
 * Holds a name and value pair that compares by value.
 */
package unnamed;

import android.text.TextUtils;

public final class Header {
   public final String name;
   public final String value;

   public Header(String name, String value) {
      super();
      this.name = name;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (this.getClass() != other.getClass()) {
         return false;
      } else {
         // Only an object of exactly the same class can match, and TextUtils.equals accepts a null
         // on either side.
         return !TextUtils.equals(this.name, ((Header)other).name) ? false : TextUtils.equals(this.value, ((Header)other).value);
      }
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as name times 31 plus value, over the same fields that equals
      // compares.
      int result = this.name.hashCode();
      return result * 31 + this.value.hashCode();
   }

   @Override
   public String toString() {
      return AppLog.build(new StringBuilder("Header[name=").append(this.name).append(",value="), this.value, "]");
   }
}
