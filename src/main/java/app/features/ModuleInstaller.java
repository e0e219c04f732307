/*
 * Requests installation of named optional features through Google Play services, choosing the path
 * by the installed services version. On the newer path, names from the caller's list are looked up
 * in FEATURES by resolveFeatures, wrapped in a FeatureArrayProvider and turned into an
 * ApiFeatureRequest that a ModuleAvailabilityClient queues. Older services instead receive an
 * explicit broadcast carrying the joined names and the app's package name. Class loading runs the
 * static initializer first, so the tables exist before requestInstall runs.
 */
package app.features;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apkmanager.stringen.v1.Hed77d8aa;

import app.availability.AvailabilityBase;
import app.availability.CodecCompat;
import app.bridge.CallbackHandler;
import app.device.ClientApi;
import gmsbase.ModuleInstallFeatures;
import app.media.MuxerOutput;
import app.tasks2.TaskImpl;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.internal.mlkit_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.connection.Preconditions;

import app.moduleinstall.FeatureComparator;
import app.moduleinstall.ModuleAvailabilityClient;

public abstract class ModuleInstaller {

    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    /**
     * Version 1 feature placed first in both tables built below.
     */
    public static final Feature PRIMARY_FEATURE = new Feature(Hed77d8aa._se_v1("").intern(), 1L);

    /**
     * Used as the Map argument of resolveFeatures on the API path, turning each requested name
     * into its Feature.
     */
    public static final zzai FEATURES;

    /**
     * Filled with the same Feature objects as FEATURES apart from feature9.
     */
    public static final zzai FALLBACK_FEATURES;

    static {
        Feature feature2 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature3 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature4 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature5 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature6 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature7 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        // Kept in a local so the same string both names feature8 and is passed with it to
        // featuresBuilder.
        String featureName = Hed77d8aa._se_v1("").intern();
        Feature feature8 = new Feature(featureName, 1L);
        Feature feature9 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        Feature feature10 = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        new Feature(Hed77d8aa._se_v1("").intern(), 1L);
        com.google.android.gms.internal.mlkit_common.d_2 featuresBuilder = new com.google.android.gms.internal.mlkit_common.d_2();
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), PRIMARY_FEATURE);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature2);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature3);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature4);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature5);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature6);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature7);
        featuresBuilder.a(featureName, feature8);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature9);
        featuresBuilder.a(Hed77d8aa._se_v1("").intern(), feature10);
        FEATURES = featuresBuilder.b();
        com.google.android.gms.internal.mlkit_common.d_2 fallbackBuilder = new com.google.android.gms.internal.mlkit_common.d_2();
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), PRIMARY_FEATURE);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature2);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature3);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature4);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature5);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature6);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature7);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature8);
        fallbackBuilder.a(Hed77d8aa._se_v1("").intern(), feature10);
        FALLBACK_FEATURES = fallbackBuilder.b();
    }

    /**
     * list holds feature names; on the API path each must have an entry in FEATURES, while the
     * broadcast path sends them unchecked as one joined string. Nothing is returned, and API
     * failures reach only the CodecCompat listener.
     */
    public static void requestInstall(Context context, List list) {
        // Recent Play services versions take the request through the module install API; older ones get a broadcast.
        if (AvailabilityBase.getVersionCode(context) >= 221500000) {
            Feature[] features = resolveFeatures(list, FEATURES);
            ArrayList arrayList = new ArrayList();
            arrayList.add(new FeatureArrayProvider(features, 0));
            // The list always holds the provider just added, so this check passes here.
            Preconditions.checkArgument(Hed77d8aa._se_v1("").intern(), !arrayList.isEmpty());
            ClientApi api = ModuleAvailabilityClient.API;
            ModuleAvailabilityClient moduleInstallClient = new ModuleAvailabilityClient(context, api, com.google.android.gms.common.api.b_2.k, com.google.android.gms.common.api.d_2.b);
            ApiFeatureRequest apiFeatureRequest = FeatureComparator.request(arrayList, true);
            TaskImpl task;
            // With no API features in the request, nothing is queued and a ready task holding a
            // ModuleInstallResponse with code 0 is used.
            if (apiFeatureRequest.getApiFeatures().isEmpty()) {
                task = f0_2.forResult(new ModuleInstallResponse(0, false));
            } else {
                // The call is described on a MuxerOutput: the required API feature, started set,
                // the 27304 value and a CallbackHandler bound to this client and request; copy()
                // gives what queueCall receives.
                MuxerOutput muxerOutput = MuxerOutput.create();
                muxerOutput.file = new Feature[]{ModuleInstallFeatures.API_FEATURE};
                muxerOutput.started = true;
                muxerOutput.trackIndex = 27304;
                muxerOutput.pending = new CallbackHandler(moduleInstallClient, apiFeatureRequest);
                task = moduleInstallClient.queueCall(0, muxerOutput.copy());
            }
            // The same listener goes on whichever task was chosen, and the return keeps the
            // broadcast from also being sent.
            task.addOnFailureListener(new CodecCompat(25));
            return;
        }
        // Explicit intent: component and action are set directly, and the app's own package name
        // is sent as a second extra.
        Intent intent = new Intent();
        intent.setClassName(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
        intent.setAction(Hed77d8aa._se_v1("").intern());
        intent.putExtra(Hed77d8aa._se_v1("").intern(), TextUtils.join(Hed77d8aa._se_v1("").intern(), list));
        intent.putExtra(Hed77d8aa._se_v1("").intern(), context.getApplicationInfo().packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Maps each name in list, in order, to its Feature in map, giving an array of equal length; a
     * name with no entry yields null, which reaches Preconditions.checkNotNull. An empty list
     * gives an empty array.
     */
    public static Feature[] resolveFeatures(List list, Map map) {
        Feature[] featureArr = new Feature[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Feature feature = (Feature) map.get(list.get(i));
            Preconditions.checkNotNull(feature);
            featureArr[i] = feature;
        }
        return featureArr;
    }
}
