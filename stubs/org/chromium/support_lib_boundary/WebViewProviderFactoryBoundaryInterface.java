// Stand-in for Chromium's support_lib_boundary WebViewProviderFactoryBoundaryInterface (not served).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getDropDataProvider();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
