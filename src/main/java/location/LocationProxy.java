/*
 * Wraps an IBinder, a descriptor string and an int, handing all three to its superclass.
 */
package location;

import android.os.IBinder;

public final class LocationProxy extends com.google.android.gms.internal.location.a_2 {
  public LocationProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }
}
