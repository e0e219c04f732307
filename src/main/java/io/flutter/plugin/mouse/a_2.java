package io.flutter.plugin.mouse;

// Mouse-cursor handler: activates the system cursor of the given kind.
public interface a_2 {
    void a(String cursorKind);
}
