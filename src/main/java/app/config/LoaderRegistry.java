/*
 * Builds a Loader for a given pair of model class and data class.
 */
package app.config;

public interface LoaderRegistry {
    Loader build(Class modelClass, Class dataClass);
}
