package crypto;

/** Holds a {@link Key}. */
public final class KeyHolder {
  public final Key key;

  public KeyHolder(Key key) {
    this.key = key;
  }
}
