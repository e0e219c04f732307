/*
 * Immutable start, end and enabled triple with value equality over all three fields.
 */
package app.model;

import apkmanager.stringen.v1.StringDecoder;

public final class TimeSpan {
   public final long start;
   public final long end;
   public final boolean enabled;

   public TimeSpan(long start, long end, boolean enabled) {
      this.start = start;
      this.end = end;
      this.enabled = enabled;
   }

   public String toString() {
      return new StringBuilder(StringDecoder._se_v1("").intern()).append(this.start)
              .append(StringDecoder._se_v1("").intern()).append(this.end)
              .append(StringDecoder._se_v1("").intern()).append(this.enabled)
              .append(StringDecoder._se_v1("").intern()).toString();
   }

   public int hashCode() {
      // Combines the three field hashes by multiplying by 31, so spans that are equal get equal
      // hashes. For example, start 0, end 0 and false give (0*31+0)*31+1237 = 1237.
      return (Long.hashCode(this.start) * 31 + Long.hashCode(this.end)) * 31 + Boolean.hashCode(this.enabled);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimeSpan)) {
         return false;
      } else {
         TimeSpan span = (TimeSpan)other;
         if (this.start != span.start) {
            return false;
         } else if (this.end != span.end) {
            return false;
         } else {
            return this.enabled == span.enabled;
         }
      }
   }
}
