/*
 * An abstract class that declares no members.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public abstract class ia_2 {
}
