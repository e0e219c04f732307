/*
 * A class with no fields or methods, so its instances carry no state.
 */
package app.camera.bridge;

public final class EmptyHolder {}
