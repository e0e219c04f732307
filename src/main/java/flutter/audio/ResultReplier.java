/*
 * Runnable that answers a Flutter method-call Result when it runs, so a reply can be handed to
 * whatever executes Runnables later.
 */
package flutter.audio;

import java.util.HashMap;

import io.flutter.plugin.common.MethodChannel.Result;

public final class ResultReplier implements Runnable {

    public final Result result;
    public final int resultType;

    public ResultReplier(Result result, int resultType) {
        this.resultType = resultType;
        this.result = result;
    }
    @Override
    public final void run() {
        // Types 0, 1 and 2 each succeed with a new empty map; any other type reports
        // notImplemented instead.
        switch (resultType) {
            case 0:
                HashMap response0 = new HashMap<>();
                result.success(response0);
                break;
            case 1:
                HashMap response1 = new HashMap<>();
                result.success(response1);
                break;
            case 2:
                HashMap response2 = new HashMap<>();
                result.success(response2);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
