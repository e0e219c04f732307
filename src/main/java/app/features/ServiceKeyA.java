package app.features;

import com.google.firebase.inject.Provider;

/** Holds the provider of the executor detectors run on. */
public final class ServiceKeyA {
    public final Provider provider;

    public ServiceKeyA(Provider provider) {
        this.provider = provider;
    }
}
