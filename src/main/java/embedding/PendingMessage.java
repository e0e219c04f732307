package embedding;

// A message waiting for its reply, named by a label for logs.
public final class PendingMessage {
    public final Object label;

    public PendingMessage(Object label) {
        this.label = label;
    }
}
