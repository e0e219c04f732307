/*
 * Is told of a FragmentActivity through a single callback, onHostActivity.
 */
package usecase;

import androidx.fragment.app.FragmentActivity;

public interface Observer {
    void onHostActivity(FragmentActivity activity);
}
