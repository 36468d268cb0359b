/*
 * Holds state only; the list starts empty, and nothing here changes it.
 */
package unnamed

import android.os.Handler

/**
 * A popup whose submenus open beside it: the handler that runs the delayed hover tasks, and the
 * menus shown now, outermost first.
 */
class CascadingPopup(@JvmField val handler: Handler) {
    @JvmField
    val showingMenus: MutableList<ShownMenuInfo> = ArrayList()
}
