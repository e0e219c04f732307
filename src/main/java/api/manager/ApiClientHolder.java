/*
 * Declares a final subclass that adds no fields or methods of its own.
 */
package api.manager;

public final class ApiClientHolder extends com.google.android.gms.common.api.h_2 {}
