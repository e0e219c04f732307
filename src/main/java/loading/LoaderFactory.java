package loading;

import loaders.Loader;

// Creates loaders, for a request or plain.
public interface LoaderFactory {
    Loader createLoader(LoadRequest request, LoadOptions options);

    Loader createLoader();
}
