/*
 * Declares a static ClientApi descriptor and a client that submits TelemetryData. Each
 * logTelemetry call packages the data with the telemetry feature into a request and queues it
 * through the inherited queueCall.
 */
package location;

import android.content.Context;

import apkmanager.stringen.v1.Hed77d8aa;

import app.bridge.CallbackHandler;
import app.camera.MediaHelper;
import app.device.ClientApi;
import app.features.ApiFeatures;
import app.media.MuxerOutput;
import app.tasks2.TaskImpl;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends e {
  public static final ClientApi API;

  static {
    // API is built only once, when the class is initialized.
    MediaHelper dispatchResult =
        new MediaHelper(6);
    com.google.android.gms.internal.location.c_2 factory =
        new com.google.android.gms.internal.location.c_2(3);
    API = new ClientApi(Hed77d8aa._se_v1("").intern(), factory, dispatchResult);
  }

  public TelemetryClient(
      Context context, ClientApi api, com.google.android.gms.common.api.b_2 b, d_2 d) {
    super(context, api, b, d);
  }

  /**
   * Builds a fresh MuxerOutput on each call, with a CallbackHandler that wraps the given
   * telemetryData; output.copy() is queued with 2, and the resulting TaskImpl is returned.
   */
  public final TaskImpl logTelemetry(TelemetryData telemetryData) {
    MuxerOutput output = MuxerOutput.create();
    output.file = new Feature[] {ApiFeatures.telemetryFeature};
    output.started = false;
    output.pending =
        new CallbackHandler(
            telemetryData, 12);
    return queueCall(2, output.copy());
  }
}
