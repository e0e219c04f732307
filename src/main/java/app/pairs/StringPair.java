/*
 * Immutable pair of strings with value equality. Two pairs are equal when both first and second
 * match by equals, and hashCode mixes both halves so that equal pairs hash alike.
 */
package app.pairs;

import apkmanager.stringen.v1.Hed77d8aa;

import unnamed.Helpers;

public final class StringPair {
  public final String first;
  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    if (second == null) {
      throw new NullPointerException(Hed77d8aa._se_v1("").intern());
    }
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StringPair) {
      StringPair stringPair = (StringPair) o;
      if (this.first.equals(stringPair.first) && this.second.equals(stringPair.second)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The first hash is XORed with 1000003 and multiplied by it, wrapping on int overflow, then
    // XORed with the second hash, so swapping first and second usually changes the result.
    return ((this.first.hashCode() ^ 1000003) * 1000003) ^ this.second.hashCode();
  }

  @Override
  public String toString() {
    // The text around first and second comes from encoded literals; Helpers.appendStringPair
    // receives the builder, second and a third encoded piece.
    return Helpers.appendStringPair(
        new StringBuilder(Hed77d8aa._se_v1("").intern())
            .append(this.first)
            .append(Hed77d8aa._se_v1("").intern()),
        this.second,
        Hed77d8aa._se_v1("").intern());
  }
}
