package unnamed

import androidx.compose.ui.input.key.Key

/**
 * Turns an Android key code into Compose's key value.
 */
object KeyCodes {
    @JvmStatic
    fun keyOf(keyCode: Int): Key = Key(keyCode)
}
