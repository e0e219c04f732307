/*
 * Holds one shared m_2 in a static field, null until assigned.
 */
package com.google.android.gms.internal.mlkit_common;

public final class n_2 {
    public static m_2 a;
}
