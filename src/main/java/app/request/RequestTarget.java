/*
 * Glide lifecycle listener that holds a target view and a request, takes a result object, and can
 * be reset or released.
 */
package app.request;

import com.bumptech.glide.manager.LifecycleListener;
import app.target.TargetView;

public interface RequestTarget extends LifecycleListener {
  TargetView getTarget();

  void setRequest(com.bumptech.glide.request.Request request);

  void attachTarget(TargetView target);

  void onResult(Object result);

  void reset();

  void release();
}
