package unnamed.foundation;

import unnamed.TransformerElement;

/**
 * Keeps content focusable outside touch mode; c makes one when it loads.
 */
public final class FocusableKt$FocusableInNonTouchModeElement$1 implements TransformerElement {
}
