package engine;

/** Supplies the resources a pooled decode job loads. */
public interface ResourceLoader {
}
