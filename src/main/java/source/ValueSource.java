package source;

import inject.InstanceProvider;
import provision.ValueProvider;

// A provider in the component graph.
public interface ValueSource extends InstanceProvider, ValueProvider {
    @Override
    Object get();
}
