package api.manager;

/** Maps a failed status to the exception a call reports (the default mapper). */
public final class ResultListener {
}
