package resources;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A resource shared by reference count; {@code inUse} while loaded. */
public abstract class ResourceOwner {
    public final AtomicInteger refCount = new AtomicInteger();
    public final AtomicBoolean inUse = new AtomicBoolean();
}
