/*
 * Three mutable ints, each zero until assigned: two versions and a load state.
 */
package app.module;

public final class LoadedModule {
    public int localVersion;
    public int remoteVersion;
    public int loadedState;
}
