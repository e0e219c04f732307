/*
 * Pairs a fixed Key with a mutable enabled flag, false by default, and a cache slot that starts
 * null.
 */
package crypto;

public final class KeyEntry {
  public CursorHolder cache = null;
  public final Key primitive;
  public boolean enabled;

  public KeyEntry(Key key) {
    this.primitive = key;
  }
}
