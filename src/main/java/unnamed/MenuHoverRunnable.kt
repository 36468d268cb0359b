/*
 * A posted Runnable that acts on one hovered menu item.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem

/**
 * The delayed task of a hover in a cascading popup: it closes the submenu shown after the hovered
 * menu, then opens the hovered item's own submenu.
 */
class MenuHoverRunnable(
    helper: AppHelper,
    private val next: ShownMenuInfo?,
    private val item: MenuItem,
    private val menu: Menu,
    kind: Int
) : Runnable {
    override fun run() {
        // next is null when no later submenu is shown, and then nothing is closed.
        next?.menu?.close()
        // A disabled item or one without a submenu only closes the later submenu.
        if (item.isEnabled && item.hasSubMenu()) {
            // Runs the item's action with flags 0, which opens its submenu.
            menu.performIdentifierAction(item.itemId, 0)
        }
    }
}
