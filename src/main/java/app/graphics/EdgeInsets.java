/*
 * Immutable four-sided inset value with conversion to and from android.graphics.Insets and
 * side-by-side max and min. The static factories go through of, which returns the shared ZERO
 * instance when all sides are zero. The public constructor can still create other all-zero
 * objects, so callers should compare with equals and not identity.
 */
package app.graphics;

import android.graphics.Insets;

import apkmanager.stringen.v1.Hed77d8aa;

public final class EdgeInsets {

  public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);

  public final int left;

  public final int top;

  public final int right;

  public final int bottom;

  public EdgeInsets(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Compares each side on its own, so (1,5,0,2) and (3,2,0,2) give (3,5,0,2).
   */
  public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
    return EdgeInsets.of(
      Math.max(a.left, b.left),
      Math.max(a.top, b.top),
      Math.max(a.right, b.right),
      Math.max(a.bottom, b.bottom)
    );
  }

  /**
   * Compares each side on its own, so (1,5,0,2) and (3,2,0,2) give (1,2,0,2).
   */
  public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
    return EdgeInsets.of(
      Math.min(a.left, b.left),
      Math.min(a.top, b.top),
      Math.min(a.right, b.right),
      Math.min(a.bottom, b.bottom)
    );
  }

  public static EdgeInsets of(int left, int top, int right, int bottom) {
    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
      return ZERO;
    }
    return new EdgeInsets(left, top, right, bottom);
  }

  public static EdgeInsets fromInsets(Insets insets) {
    return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
  }

  public Insets toInsets() {
    return Insets.of(left, top, right, bottom);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // An exact class match is needed, so an instance of any other class never compares equal.
    if (o == null || EdgeInsets.class != o.getClass()) return false;
    EdgeInsets that = (EdgeInsets) o;
    if (bottom != that.bottom) return false;
    if (left != that.left) return false;
    if (right != that.right) return false;
    return top == that.top;
  }

  @Override
  public int hashCode() {
    // Folds left, top, right and bottom in that order with multiplier 31, using the same four
    // fields as equals.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public String toString() {
    // Appends left, top, right and bottom in that order and ends with a closing brace.
    return new StringBuilder(Hed77d8aa._se_v1("").intern())
        .append(left)
        .append(Hed77d8aa._se_v1("").intern())
        .append(top)
        .append(Hed77d8aa._se_v1("").intern())
        .append(right)
        .append(Hed77d8aa._se_v1("").intern())
        .append(bottom)
        .append('}')
        .toString();
  }

}
