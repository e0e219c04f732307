/*
 * Stateless singleton reached through its shared INSTANCE field.
 */
package app.vision;

public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();
}
