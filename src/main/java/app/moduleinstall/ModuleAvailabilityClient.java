/*
 * Client that checks whether the modules behind a set of optional APIs are available.
 * checkFeatures validates its arguments and merges the APIs' features into one ApiFeatureRequest
 * through FeatureComparator. It then either answers at once when nothing is requested or queues a
 * call whose FeatureCallback holds this client and the request. The static API value is built once
 * at class load and shared by every instance.
 */
package app.moduleinstall;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;

import java.util.Arrays;

import app.camera.MediaHelper;

import app.device.ClientApi;

import app.media.MuxerOutput;

import app.tasks2.TaskImpl;

import callbacks.FeatureCallback;

import gmsbase.ModuleInstallFeatures;

import app.connection.Preconditions;

public final class ModuleAvailabilityClient extends com.google.android.gms.common.api.e implements moduleinstall.ModuleInstallApi {

    public static final ClientApi API;

    static {
        MediaHelper mediaHelper = new MediaHelper(6);
        com.google.android.gms.internal.location.c_2 builder = new com.google.android.gms.internal.location.c_2(4);
        API = new ClientApi(StringDecoder._se_v1("")
                .intern(), builder, mediaHelper);
    }

    /**
     * Returns a task for the availability response; the checks below run before any request is
     * built.
     */
    public final TaskImpl checkFeatures(OptionalModuleApi... apis) {
        int length = apis.length;
        boolean hasApis = true;
        // An empty array leaves hasApis false, which the argument check rejects.
        if (length <= 0) {
            hasApis = false;
        }
        Preconditions.checkArgument(StringDecoder._se_v1("")
                .intern(), hasApis);
        for (int i = 0; i < length; i++) {
            // Each element is checked in turn, so one null API stops the call before any features
            // are read.
            Preconditions.checkNotNullWithMessage(apis[i], StringDecoder._se_v1("")
                    .intern());
        }
        // The request is not urgent.
        ApiFeatureRequest request = FeatureComparator.request(Arrays.asList(apis), false);
        // With no features to request, the modules are reported as available right away.
        if (request.getApiFeatures().isEmpty()) {
            return f0_2.forResult(new ModuleAvailabilityResponse(true, 0));
        }
        // Describes the queued call: the feature it needs, a constant number, a flag and the
        // callback that runs it.
        MuxerOutput muxerOutput = MuxerOutput.create();
        muxerOutput.file = new Feature[]{ModuleInstallFeatures.FEATURE};
        muxerOutput.trackIndex = 27301;
        muxerOutput.started = false;
        muxerOutput.pending = new FeatureCallback(this, request);
        return queueCall(0, muxerOutput.copy());
    }

    public ModuleAvailabilityClient(Context context, ClientApi clientApi, com.google.android.gms.common.api.b_2 options, com.google.android.gms.common.api.d_2 settings) {
        super(context, clientApi, options, settings);
    }
}
