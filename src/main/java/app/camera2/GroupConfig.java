package app.camera2;

import java.util.List;
import java.util.Set;

/** Feature-group request: required and preferred feature keys for a set of use cases. */
public final class GroupConfig {
    public final Set<?> requiredKeys;
    public final List<?> preferredKeys;
    public final List<?> useCases;

    public GroupConfig(Set<?> requiredKeys, List<?> preferredKeys, List<?> useCases) {
        this.requiredKeys = requiredKeys;
        this.preferredKeys = preferredKeys;
        this.useCases = useCases;
    }

    @Override
    public String toString() {
        return "GroupConfig(required=" + requiredKeys + ", preferred=" + preferredKeys + ", useCases=" + useCases + ')';
    }
}
