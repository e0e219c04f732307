package pipeline;

/** A stage of a media pipeline. */
public interface Stage {
}
