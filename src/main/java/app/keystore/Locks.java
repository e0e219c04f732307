package app.keystore;

public abstract class Locks {

  /** Shared lock object. */
  public static final Object LOCK = new Object();
}
