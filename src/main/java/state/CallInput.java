/*
 * Declares one factory method, create(), returning an object.
 */
package state;

public interface CallInput {
  Object create();
}
