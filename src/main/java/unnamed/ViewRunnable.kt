/*
 * run looks up the input method service from the view's context each time and asks it to show the
 * keyboard for the view, with flags 0.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for the view, posted once it has focus (kind 13).
 */
class ViewRunnable(kind: Int, private val view: View) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
