/*
 * Declares a class with no fields or methods of its own.
 */
package options;

public class Settings {
}
