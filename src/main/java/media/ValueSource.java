package media;

// A source of configuration values.
public class ValueSource {
}
