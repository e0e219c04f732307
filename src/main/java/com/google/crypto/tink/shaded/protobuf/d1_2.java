/*
 * Marker type for parsers; g0_2.l() casts its parser result to it.
 */
package com.google.crypto.tink.shaded.protobuf;

public interface d1_2 {
}
