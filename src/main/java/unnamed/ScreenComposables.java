/*
 * render opens and closes a restart group under a fixed key. When Compose returns a restart scope,
 * render registers a ComposableWrapper holding every argument, so recomposition calls render again
 * with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;

/**
 * The screen composable that ComposableWrapper replays, compiled form. It draws no content of its
 * own: it registers a ComposableWrapper to compose it again with the same arguments.
 */
public final class ScreenComposables {
    /**
     * Key of the restart group, which must stay the same for this function.
     */
    private static final int KEY = 0x5C4EE9;

    public static void render(ScreenOwner owner, ScreenStateHolder holder, Transformer transformer, ScreenScope scope, Function1 listener1, Function1 listener2, Function1 listener3, Function1 listener4, Function1 listener5, Composer composer, int changed) {
        ScopeUpdateScope restart = composer.startRestartGroup(KEY).endRestartGroup();
        if (restart != null) {
            restart.updateScope(new ComposableWrapper(owner, holder, transformer, scope, listener1, listener2, listener3, listener4, listener5, changed, 0));
        }
    }
}
