/*
 * A focus test on a view, decided by each implementation.
 */
package dh

import android.view.View

interface ViewCondition {
    fun hasFocus(view: View): Boolean
}
