/*
 * Mutable start and end longs, plus an enabled flag.
 */
package app.model;

public final class MutableTimeSpan {
   public long start;
   public long end;
   public boolean enabled;
}
