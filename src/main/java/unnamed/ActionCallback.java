/*
 * Holds a zero-argument Kotlin function that calls activate or deactivate on the AudioEvent it was
 * built with, choosing by the kind code, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements Function0 {
    public final int kind;
    public final AudioEvent owner;

    public ActionCallback(AudioEvent owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.activate();
                return Unit.INSTANCE;
            case 1:
                this.owner.deactivate();
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 falls back to activate, the same as kind 0.
            default:
                this.owner.activate();
                return Unit.INSTANCE;
        }
    }
}
