package unnamed

import androidx.compose.ui.input.key.Key

/**
 * Key comparison for the key command tables.
 */
object Keys {
    @JvmStatic
    fun matches(key: Key, other: Key): Boolean = key == other
}
