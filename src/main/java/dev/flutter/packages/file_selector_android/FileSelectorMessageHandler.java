/*
 * Answers a picker request from Dart by building a document intent for its kind and starting it
 * through the shared holder with request code 221 + kind. The reply is left to a
 * PickerResultCallback. If building or starting the intent throws, an error list of class name,
 * message and null details is sent at once.
 */
package dev.flutter.packages.file_selector_android;

import android.content.Intent;
import app.camerax.handler.TaggedHolder;
import io.flutter.plugin.common.BasicMessageChannel;
import java.util.Arrays;
import java.util.List;

/** The file selector's message handlers: kind 0 open a file, 1 open files, 2 pick a directory. */
public final class FileSelectorMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    private final TaggedHolder handler;
    private final int kind;

    public FileSelectorMessageHandler(TaggedHolder handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        // args[0] goes to putUriExtra for every kind; args[1], the allowed FileTypes, is read only
        // for kinds 0 and 1.
        List<Object> args = (List<Object>) message;
        try {
            Intent intent;
            if (kind == 2) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                TaggedHolder.setIntentMimeTypes(intent, (FileTypes) args.get(1));
                if (kind == 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
            }
            TaggedHolder.putUriExtra(intent, (String) args.get(0));
            // Each kind gets its own code: 221 for one file, 222 for several, 223 for a directory.
            handler.startForResult(intent, 221 + kind, new PickerResultCallback(handler, kind, reply));
        } catch (Exception ex) {
            reply.reply(wrapError(ex));
        }
    }

    static List<Object> wrapError(Throwable error) {
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), null);
    }
}
