package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;

/**
 * The screen composable that ComposableWrapper replays, compiled form. Its content is not among the
 * recovered pieces: it registers a ComposableWrapper to compose it again with the same arguments.
 */
public final class ScreenComposables {
    private static final int KEY = 0x5C4EE9;

    public static void render(ScreenOwner owner, ScreenStateHolder holder, Transformer transformer, ScreenScope scope, Function1 listenerA, Function1 listenerB, Function1 listenerC, Function1 listenerD, Function1 listenerE, Composer composer, int changed) {
        ScopeUpdateScope restart = composer.startRestartGroup(KEY).endRestartGroup();
        if (restart != null) {
            restart.updateScope(new ComposableWrapper(owner, holder, transformer, scope, listenerA, listenerB, listenerC, listenerD, listenerE, changed, 0));
        }
    }
}
