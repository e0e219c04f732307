/*
 * Marker interface shared by messages (g0_2) and their builders (e0_2).
 */
package com.google.crypto.tink.shaded.protobuf;

public interface x0_2 {
}
