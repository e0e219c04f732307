// Stand-in for Chromium's support_lib_boundary StaticsBoundaryInterface (not served).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
