/*
 * Turns the picker's activity result into the one reply for a request. Every reply except a failed
 * lookup's error list is a one-element list. A cancel or missing data gives an empty list for kind
 * 1 and null otherwise, and kind 2 gives the directory URI string. Kinds 0 and 1 look up each
 * picked URI through the holder and give the whole list for kind 1 or the first file for kind 0.
 */
package dev.flutter.packages.file_selector_android;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import app.camerax.handler.TaggedHolder;
import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Turns a picker's activity result into the reply: kind 0 one file, 1 several files, 2 a directory. */
public final class PickerResultCallback {
    private final TaggedHolder holder;
    private final int kind;
    private final BasicMessageChannel.Reply<Object> reply;

    public PickerResultCallback(TaggedHolder holder, int kind, BasicMessageChannel.Reply<Object> reply) {
        this.holder = holder;
        this.kind = kind;
        this.reply = reply;
    }

    public void onResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            reply.reply(Collections.singletonList(kind == 1 ? new ArrayList<>() : null));
            return;
        }
        if (kind == 2) {
            reply.reply(Collections.singletonList(data.getData() == null ? null : data.getData().toString()));
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multi-selection arrives in ClipData; a single pick, or any kind 0 result, is read from
        // getData instead.
        if (kind == 1 && clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<FileResponse> files = new ArrayList<>();
        for (Uri uri : uris) {
            FileResponse info = holder.getFileInfo(uri);
            // One unreadable file fails the whole request with an error list, dropping the files
            // already read.
            if (info == null) {
                reply.reply(FileSelectorMessageHandler.wrapError(new Exception("Failed to read file: " + uri)));
                return;
            }
            files.add(info);
        }
        reply.reply(Collections.singletonList(kind == 1 ? files : files.isEmpty() ? null : files.get(0)));
    }
}
