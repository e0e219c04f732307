/*
 * Abstract base whose single member, isValid, every concrete key subclass must implement.
 */
package crypto;

public abstract class Key {
  public abstract boolean isValid();
}
