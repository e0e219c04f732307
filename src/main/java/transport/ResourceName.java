package transport;

// An Android resource named by its name and type (e.g. "ic_launcher", "mipmap").
public final class ResourceName {
    public final String name;
    public final String type;

    public ResourceName(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
