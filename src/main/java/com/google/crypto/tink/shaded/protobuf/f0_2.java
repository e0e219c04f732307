/*
 * Empty class whose only role is to implement the d1_2 marker interface.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class f0_2 implements d1_2 {
}
