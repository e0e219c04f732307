// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the keyboard type a
// text field asks the engine's text-input channel for.
package io.flutter.embedding.engine.systemchannels;

public class TextInputChannel {
    private TextInputChannel() {}

    public static class TextInputType {
    }
}
