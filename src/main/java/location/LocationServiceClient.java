/*
 * Configures a client for a bound service through fixed descriptor and name strings, a minimum
 * version, the shared client feature list and a connection Bundle built from its
 * TelemetrySettings. createServiceInterface turns the service binder into a LocationProxy, and it
 * reuses the local interface when the binder already returns a LocationProxy.
 */
package location;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apkmanager.stringen.v1.Hed77d8aa;

import app.connection.TelemetrySettings;
import app.features.ApiFeatures;
import settings.ClientSettings;

import api.manager.ConnectionTracker;

import com.google.android.gms.common.Feature;

public final class LocationServiceClient extends com.google.android.gms.common.internal.a_2 {
  public final TelemetrySettings settings;

  public LocationServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetrySettings options, ConnectionTracker connectionTracker,
      ConnectionTracker onConnectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionTracker, onConnectionFailedListener);
    // Kept for n(), which reads its value on every call.
    this.settings = options;
  }

  @Override
  public final String getServiceDescriptor() {
    return Hed77d8aa._se_v1("").intern();
  }

  @Override
  public final String q() {
    return Hed77d8aa._se_v1("").intern();
  }

  @Override
  public final boolean r() {
    return true;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final Feature[] getApiFeatures() {
    // Returns the static array itself, so every client exposes the same instance.
    return ApiFeatures.clientFeatures;
  }

  @Override
  public final Bundle n() {
    // Builds a new Bundle on each call; settings.value goes in under a fixed key only when it is
    // non-null, so a null value gives an empty Bundle.
    TelemetrySettings options = this.settings;
    // Throws NullPointerException when the client was built with null settings.
    options.getClass();
    Bundle bundle = new Bundle();
    String str = options.value;
    if (str != null) {
      bundle.putString(Hed77d8aa._se_v1("").intern(), str);
    }
    return bundle;
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields null, not a proxy.
    if (iBinder == null) {
      return null;
    }
    String descriptor = Hed77d8aa._se_v1("").intern();
    IInterface queryLocalInterface = iBinder.queryLocalInterface(descriptor);
    if (queryLocalInterface instanceof LocationProxy) {
      return (LocationProxy) queryLocalInterface;
    }
    return new LocationProxy(iBinder, descriptor, 2);
  }
}
