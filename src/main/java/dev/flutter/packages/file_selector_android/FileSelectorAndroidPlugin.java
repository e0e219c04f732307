/*
 * Registers the file selector's message handlers when the engine attaches. It keeps the current
 * activity binding in one shared holder, whose value PickerResultListener reads back as an
 * ActivityPluginBinding. The binding is stored on attach and on reattach, and cleared on both
 * kinds of detach, so it is null whenever no activity is attached.
 */
package dev.flutter.packages.file_selector_android;

import app.camerax.handler.TaggedHolder;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/** The file selector plugin: its handlers live in TaggedHolder, which holds the activity binding. */
public class FileSelectorAndroidPlugin implements FlutterPlugin, ActivityAware {
    final TaggedHolder handler = new TaggedHolder(null, 0);

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        TaggedHolder.setUpMessageHandlers(binding.getBinaryMessenger(), handler);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        handler.value = binding;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        handler.value = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        handler.value = binding;
    }

    @Override
    public void onDetachedFromActivity() {
        handler.value = null;
    }
}
