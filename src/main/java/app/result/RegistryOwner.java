/*
 * Single-method interface that exposes an a_2 activity result registry.
 */
package app.result;

public interface RegistryOwner {

    androidx.activity.result.a_2 getActivityResultRegistry();
}
