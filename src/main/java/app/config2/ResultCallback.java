package app.config2;

public interface ResultCallback {
    void success(Object data);
    void failure(Exception e);
}
