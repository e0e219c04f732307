package registry;

/** An entry added to a registry. */
public class Entry {
}
