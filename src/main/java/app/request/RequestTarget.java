package app.request;

import app.session.PlaybackSession;
import app.target.TargetView;

public interface RequestTarget extends PlaybackSession {
  TargetView getTarget();

  void setRequest(com.bumptech.glide.request.a_2 request);

  void attachTarget(TargetView target);

  void onResult(Object result);

  void reset();

  void release();
}
