/*
 * Click listener that forwards each click to one of two static CallService handlers, chosen by an
 * action code fixed at construction.
 */
package app.call.ui;

import android.view.View;

import io.openim.live.alert.flutter_openim_live_alert.services.CallService;

public final class ClickHandler implements View.OnClickListener {
  public final int action;

  public ClickHandler(int action) {
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    // Only 0 selects b; every other value, including negatives, goes to a.
    if (action == 0) {
      CallService.b(view);
    } else {
      CallService.a(view);
    }
  }
}
