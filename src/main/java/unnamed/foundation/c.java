package unnamed.foundation;

import unnamed.EmptyTransformer;
import unnamed.InteractionSource;
import unnamed.Transformer;

public abstract class c {
    static {
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    /**
     * When disabled, EmptyTransformer goes in place of a FocusableElement, and interactionSource
     * is not used.
     */
    public static final Transformer a(Transformer transformer, boolean enabled, InteractionSource interactionSource) {
        return transformer.then(enabled ? new FocusableElement(interactionSource) : EmptyTransformer.INSTANCE);
    }
}
