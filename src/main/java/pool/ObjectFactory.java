package pool;

/** Creates the objects of a pool. */
public interface ObjectFactory {
    Object create();
}
