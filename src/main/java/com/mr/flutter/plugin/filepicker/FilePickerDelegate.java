/*
 * Holds the pending channel result and answers it at most once: both finish methods take and clear
 * it before replying, so any later call is ignored.
 */
package com.mr.flutter.plugin.filepicker;

import android.net.Uri;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;

// The file picker's delegate: answers its pending call once, with the picked paths or an error.
public class FilePickerDelegate {
    public MethodChannel.Result pendingResult;

    public FilePickerDelegate(MethodChannel.Result pendingResult) {
        this.pendingResult = pendingResult;
    }

    public void finishWithError(String code, String message) {
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.error(code, message, null);
        }
    }

    public void finishWithSuccess(Object data) {
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        if (result == null) {
            return;
        }
        // List results are copied with each Uri replaced by its path and other items kept;
        // non-list data is sent as it is.
        if (data instanceof List) {
            List<Object> paths = new ArrayList<>();
            for (Object item : (List<?>) data) {
                paths.add(item instanceof Uri ? ((Uri) item).getPath() : item);
            }
            data = paths;
        }
        result.success(data);
    }
}
