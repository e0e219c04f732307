package graph;

import app.wrapper.DispatchHolder;
import holder.TaggedHolder;
import source.ValueSource;

// The component graph DeviceHelper.buildGraph wires: its providers, the cached ones shared.
public final class ComponentGraph {
    public ValueSource singletonSource;
    public TaggedHolder contextHolder;
    public ValueSource contextSource;
    public DispatchHolder dispatchHolder;
    public ValueSource dispatchSource;
    public ValueSource rootSource;
}
