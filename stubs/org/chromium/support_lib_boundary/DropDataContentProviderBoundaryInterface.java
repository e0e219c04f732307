// Stand-in for Chromium's support_lib_boundary DropDataContentProviderBoundaryInterface (not served).
package org.chromium.support_lib_boundary;

public interface DropDataContentProviderBoundaryInterface {
}
