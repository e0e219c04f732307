/*
 * Waits for the activity result with its own request code and passes it to the callback. It
 * removes itself from the binding before handing the result over, so a later result with the same
 * code is not delivered here again. Results with other codes return false so other listeners can
 * take them.
 */
package dev.flutter.packages.file_selector_android;

import android.content.Intent;
import app.camerax.handler.TaggedHolder;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

/** Waits for the picker's result with its request code, then hands it to the callback once. */
public final class PickerResultListener implements PluginRegistry.ActivityResultListener {
    private final TaggedHolder holder;
    private final int requestCode;
    private final PickerResultCallback callback;

    public PickerResultListener(TaggedHolder holder, int requestCode, PickerResultCallback callback) {
        this.holder = holder;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // With no binding attached it cannot deregister, but it still delivers the result.
        if (holder.value != null) {
            ((ActivityPluginBinding) holder.value).removeActivityResultListener(this);
        }
        callback.onResult(resultCode, data);
        return true;
    }
}
