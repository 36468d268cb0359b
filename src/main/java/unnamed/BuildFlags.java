/*
 * Holds one static int constant, set to 0 in the static initializer.
 */
package unnamed;

public abstract class BuildFlags {

   public static final int DEFAULT_FLAG;

   static {
      DEFAULT_FLAG = 0;
      BuildFlags.class.getClassLoader();
   }
}
