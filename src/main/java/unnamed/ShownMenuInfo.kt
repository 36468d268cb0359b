package unnamed

import android.view.Menu

/**
 * One menu that a cascading popup shows.
 */
class ShownMenuInfo(@JvmField val menu: Menu)
