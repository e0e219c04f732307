package video;

// The output a video capture use case records to.
public interface VideoOptions {
}
