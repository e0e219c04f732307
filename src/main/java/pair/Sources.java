package pair;

import inject.InstanceProvider;

// Resolves a graph input: a provider gives its instance, anything else is itself.
public final class Sources {
    private Sources() {
    }

    public static Object resolve(Object input) {
        return input instanceof InstanceProvider ? ((InstanceProvider) input).get() : input;
    }
}
