package pipeline;

/** A source of a media pipeline. */
public interface Source {
}
