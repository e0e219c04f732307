/*
 * Single-method interface that receives one result as an untyped Object.
 */
package state;

public interface Callback {
  void onResult(Object result);
}
