/*
 * Two calls for the pointer entering and leaving a menu item.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem

/**
 * Told when the pointer enters or leaves an item of a shown popup menu.
 */
interface MenuItemHoverCallback {
    fun onItemHoverEnter(menu: Menu, item: MenuItem)

    fun onItemHoverExit(menu: Menu, item: MenuItem)
}
