package app.config2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import io.flutter.plugin.common.MethodChannel.Result;
import app.messaging.InlineExecutor;
import app.messaging.LatchListener;
import app.messaging.Request;
import app.messaging.TransportClient;
import futures.TaskRunnable;
import app.tasks2.TaskImpl;

import api.manager.LifecycleCallbackFragment;
import api.manager.ResolutionFragment;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;
import com.mr.flutter.plugin.filepicker.MainThreadResult;

import java.util.function.Consumer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import io.flutter.plugin.common.MethodCall;

import java.util.concurrent.Callable;

import registry.Entry;
import registry.Registry;

public final class ChannelTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public Object first, second, third;

    public ChannelTask() { kind = 1; }

    public ChannelTask(Context context, CloudMessage message, CountDownLatch latch) {
        kind = 2;
        this.first = context;
        this.second = message;
        this.third = latch;
    }

    public ChannelTask(Object self, int kindOfTask, Object target, Object source) {
        kind = kindOfTask;
        this.third = self;
        this.first = target;
        this.second = source;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                synchronized (Registry.lock) {
                    Registry.register((Registry) third, (Entry) first);
                }
                ((Result) second).success(null);
                break;

            case 1:
                Object callResult = null;
                try {
                    callResult = ((Callable) first).call();
                } catch (Exception ignored) {
                }
                Consumer result = (Consumer) second;
                Handler handler = (Handler) third;
                handler.post(new TaskRunnable(result, 9, callResult));
                break;

            case 2:
                CloudMessage cloudMessage = (CloudMessage) second;
                String primaryExtra = cloudMessage.getIntent().getStringExtra(StringDecoder._se_v1("").intern());
                if (primaryExtra == null) {
                    primaryExtra = cloudMessage.getIntent().getStringExtra(StringDecoder._se_v1("").intern());
                }

                TaskImpl task;
                if (TextUtils.isEmpty(primaryExtra)) {
                    task = f0_2.forResult(null);
                } else {
                    Bundle options = new Bundle();
                    String forwardedExtra = cloudMessage.getIntent().getStringExtra(StringDecoder._se_v1("").intern());
                    if (forwardedExtra == null) {
                        forwardedExtra = cloudMessage.getIntent().getStringExtra(StringDecoder._se_v1("").intern());
                    }

                    options.putString(StringDecoder._se_v1("").intern(), forwardedExtra);

                    Integer optionalInt = null;
                    if (cloudMessage.getIntent().hasExtra(StringDecoder._se_v1("").intern())) {
                        optionalInt = cloudMessage.getIntent().getIntExtra(StringDecoder._se_v1("").intern(), 0);
                    }

                    if (optionalInt != null) {
                        options.putInt(StringDecoder._se_v1("").intern(), optionalInt);
                    }

                    Context context = (Context) first;
                    options.putBoolean(StringDecoder._se_v1("").intern(), true);

                    TransportClient client = TransportClient.getInstance(context);
                    int id;
                    // Only the id counter is guarded; the request is sent outside the lock.
                    synchronized (client) {
                        id = client.retainCount++;
                    }
                    Request request = new Request(id, 2, options, 0);
                    task = client.send(request);
                }

                CountDownLatch latch = (CountDownLatch) third;
                task.addOnCompleteListener(InlineExecutor.directExecutor, new LatchListener(latch));
                break;

            case 3:
                ResolutionFragment resolutionFragment = (ResolutionFragment) first;
                LifecycleCallbackFragment lifecycleFragment = (LifecycleCallbackFragment) third;
                
                if (lifecycleFragment.lifecycleState > 0) {
                    Bundle savedInstanceState = lifecycleFragment.savedBundle;
                    Bundle fragmentSavedInstance = savedInstanceState != null ? savedInstanceState.getBundle((String) second) : null;
                    resolutionFragment.onCreate(fragmentSavedInstance);
                }

                if (lifecycleFragment.lifecycleState >= 2) {
                    resolutionFragment.onStart();
                }

                if (lifecycleFragment.lifecycleState >= 3) {
                    resolutionFragment.onResume();
                }

                if (lifecycleFragment.lifecycleState >= 4) {
                    resolutionFragment.onStop();
                }

                if (lifecycleFragment.lifecycleState >= 5) {
                    resolutionFragment.onDestroy();
                }
                break;

            case 4:
                ResolutionFragment orientationFragment = (ResolutionFragment) first;
                LifecycleCallbackFragment orientationWrapper = (LifecycleCallbackFragment) third;

                if (orientationWrapper.lifecycleState > 0) {
                    Bundle savedInstanceStateBundle = orientationWrapper.savedBundle;
                    Bundle orientationSavedInstance = savedInstanceStateBundle != null
                            ? savedInstanceStateBundle.getBundle((String) second)
                            : null;
                    orientationFragment.onCreate(orientationSavedInstance);
                }

                if (orientationWrapper.lifecycleState >= 2) {
                    orientationFragment.onStart();
                }

                if (orientationWrapper.lifecycleState >= 3) {
                    orientationFragment.onResume();
                }

                if (orientationWrapper.lifecycleState >= 4) {
                    orientationFragment.onStop();
                }

                if (orientationWrapper.lifecycleState >= 5) {
                    orientationFragment.onDestroy();
                }
                break;

            case 0:
                FilePickerPlugin plugin = (FilePickerPlugin) third;
                try {
                    MethodCall call = (MethodCall) first;
                    if (call == null || call.arguments == null) {
                        reportError(new IllegalArgumentException(StringDecoder._se_v1("").intern()));
                        return;
                    }

                    Object rawArgs = call.arguments;
                    if (!(rawArgs instanceof Map)) {
                        reportError(new IllegalArgumentException(StringDecoder._se_v1("").intern()));
                        return;
                    }

                    if (plugin.context == null) {
                        ((MainThreadResult) second).error(
                                StringDecoder._se_v1("").intern(),
                                StringDecoder._se_v1("").intern(),
                                null
                        );
                        return;
                    }

                    Object rawOptions = ((Map) rawArgs).get(StringDecoder._se_v1("").intern());
                    Map optionsMap = rawOptions instanceof Map ? (Map) rawOptions : new HashMap<>();

                    ConfigSnapshot snapshot = new ConfigSnapshot(optionsMap);
                    PickerSession session = FilePickerPlugin.getSession(plugin, snapshot);

                    session.load(
                            snapshot,
                            new ConfigChangeListener(3, this, session, snapshot, false)
                    );
                } catch (Exception e) {
                    reportError(e);
                }
        }
    }

    public void reportError(Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        String msg = (e.getMessage() != null) ? e.getMessage() : StringDecoder._se_v1("").intern();
        ((MainThreadResult) second).error(StringDecoder._se_v1("").intern(), msg, stringWriter.toString());
    }
}
