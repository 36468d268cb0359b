/*
 * No-argument Kotlin lambda whose behavior depends on mode. Mode 0 closes or cancels work for a
 * session scope. Mode 1 unregisters a key from a registry when enabled. Any other mode resets a
 * mutable state and passes the negated enabled flag to a callback. What first and second hold
 * depends on mode.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConditionalAction extends Lambda implements Function0 {

    public final int mode;
    public final Object first;
    public final Object second;
    public final boolean enabled;

    public ConditionalAction(int mode, Object first, Object second, boolean enabled) {
        super(0);
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch(mode) {
        case 0:
            SessionScope scope = (SessionScope)this.first;
            // A scope that is not open runs the close handler. An open scope cancels its pending
            // task, if there is one, only when disabled. Mode 0 returns TRUE on every path.
            if(!scope.isOpen()) {
                ((CloseHandler)this.second).close();
            } else if(!this.enabled) {
                PendingTask task = scope.pendingTask;
                if(task != null) {
                    ((PendingTaskImpl)task).cancel();
                }
            }

            return Boolean.TRUE;
        case 1:
            // When disabled, mode 1 leaves the registry untouched.
            if(!this.enabled) {
                return unit;
            }

            ((KeyedRegistry)this.first).registry.unregister((String)this.second);
            return unit;
        }

        // Covers every mode other than 0 and 1. For example, enabled=true stores an EmptyState and
        // invokes the callback with false.
        EmptyState state = new EmptyState();
        ((MutableState)this.first).setValue(state);
        ((Function1)this.second).invoke(Boolean.valueOf(this.enabled ^ true));
        return unit;
    }

    /**
     * Fixes mode 1: first holds the registry and second holds the key to unregister.
     */
    public ConditionalAction(boolean enabled, KeyedRegistry registry, String key) {
        super(0);
        this.mode = 1;
        this.enabled = enabled;
        this.first = registry;
        this.second = key;
    }

}
