// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the values the
// engine's platform channel carries, each found by the name the Dart side encodes it with.
package io.flutter.embedding.engine.systemchannels;

/**
 * Holds only the enum types; Flutter's class also wraps the platform channel and dispatches its
 * method calls to a handler, which this one cannot be built to do.
 */
public class PlatformChannel {
    private PlatformChannel() {}

    static <E extends Enum<E>> E find(E[] values, String[] names, String encodedName) throws NoSuchFieldException {
        for (E value : values) {
            String name = names[value.ordinal()];
            if (name == null ? encodedName == null : name.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such " + values.getClass().getComponentType().getSimpleName() + ": " + encodedName);
    }

    public enum SoundType {
        CLICK, ALERT;
        private static final String[] NAMES = {"SystemSoundType.click", "SystemSoundType.alert"};

        public static SoundType fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum HapticFeedbackType {
        STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT, SELECTION_CLICK;
        private static final String[] NAMES = {null, "HapticFeedbackType.lightImpact",
                "HapticFeedbackType.mediumImpact", "HapticFeedbackType.heavyImpact", "HapticFeedbackType.selectionClick"};

        public static HapticFeedbackType fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum DeviceOrientation {
        PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT;
        private static final String[] NAMES = {"DeviceOrientation.portraitUp", "DeviceOrientation.portraitDown",
                "DeviceOrientation.landscapeLeft", "DeviceOrientation.landscapeRight"};

        public static DeviceOrientation fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum SystemUiOverlay {
        TOP_OVERLAYS, BOTTOM_OVERLAYS;
        private static final String[] NAMES = {"SystemUiOverlay.top", "SystemUiOverlay.bottom"};

        public static SystemUiOverlay fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum SystemUiMode {
        LEAN_BACK, IMMERSIVE, IMMERSIVE_STICKY, EDGE_TO_EDGE;
        private static final String[] NAMES = {"SystemUiMode.leanBack", "SystemUiMode.immersive",
                "SystemUiMode.immersiveSticky", "SystemUiMode.edgeToEdge"};

        public static SystemUiMode fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum Brightness {
        LIGHT, DARK;
        private static final String[] NAMES = {"Brightness.light", "Brightness.dark"};

        public static Brightness fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }

    public enum ClipboardContentFormat {
        PLAIN_TEXT;
        private static final String[] NAMES = {"text/plain"};

        public static ClipboardContentFormat fromValue(String encodedName) throws NoSuchFieldException {
            return find(values(), NAMES, encodedName);
        }
    }
}
