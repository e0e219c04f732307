package providers;

import inject.InstanceProvider;

/** A provider that builds its instance from other providers. */
public interface InstanceFactory extends InstanceProvider {
}
