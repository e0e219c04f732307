/*
 * Pairs a value with an integer kind; toString returns the value as a String for kind 0 and uses
 * Object.toString for any other kind.
 */
package crypto;

import apkmanager.stringen.v1.Hed77d8aa;

/** Holds a value tagged with a kind. */
public final class Status2 {
  public final int kind;
  public final Object value;

  public static final Status2 enabledStatus =
      new Status2(Hed77d8aa._se_v1("").intern(), 0);

  public static final Status2 unknownStatus =
      new Status2(Hed77d8aa._se_v1("").intern(), 0);

  public static final Status2 destroyedStatus =
      new Status2(Hed77d8aa._se_v1("").intern(), 0);

  /**
   * The value comes first in the arguments, although kind is the first field.
   */
  public Status2(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  /**
   * Returns the stored string for kind 0.
   */
  @Override
  public String toString() {
    // For kind 0, a non-String value throws ClassCastException; new Status2("x", 1) prints
    // Object's default class-and-hash form.
    switch (kind) {
      case 0:
        return (String) value;
      default:
        return super.toString();
    }
  }
}
