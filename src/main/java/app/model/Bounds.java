/*
 * Mutable rectangle edges as ints, plus a visibility flag.
 */
package app.model;

public final class Bounds {
   public int left;
   public int top;
   public int right;
   public int bottom;
   public boolean visible;
}
