// Stand-in for Chromium's support_lib_boundary WebkitToCompatConverterBoundaryInterface (not served).
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
