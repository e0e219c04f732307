package pipeline;

/** Listens to a stage of a media pipeline. */
public interface StageListener {
}
