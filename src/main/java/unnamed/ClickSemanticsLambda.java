package unnamed;

import androidx.compose.ui.semantics.Role;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.foundation.a;

/**
 * Composed body of a clickable given no interaction source or indication.
 */
public final class ClickSemanticsLambda extends Lambda implements TripleMapper {
    public final boolean enabled;
    public final String label;
    public final Role role;
    public final Function0 onClick;

    public ClickSemanticsLambda(boolean enabled, String label, Role role, Function0 onClick) {
        super(3);
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public Object apply(Object target, Object composer, Object flags) {
        return a.c((Transformer) target, null, null, this.enabled, this.label, this.role, this.onClick);
    }
}
