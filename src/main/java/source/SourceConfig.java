package source;

/** Configuration a timed source is built with. */
public interface SourceConfig {
}
