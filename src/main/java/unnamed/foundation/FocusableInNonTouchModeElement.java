package unnamed.foundation;

import unnamed.TransformerElement;

/**
 * Keeps content focusable outside touch mode; Focusables makes one when it loads.
 */
public final class FocusableInNonTouchModeElement implements TransformerElement {
}
