/*
 * One class serves several callbacks and picks its behaviour by kind; apply returns a result only
 * for kind 10.
 */
package unnamed;

/**
 * Small callbacks that share this class, told apart by kind. Kind 10 follows an intent handed over
 * by binding and reports 403, the code for an intent delivered to the service through a bound
 * connection. LazyHolder keeps one (kind 19) at hand as its factory.
 */
public final class DeferredCallback implements TaskContinuation {
    /**
     * Fixed at construction, and it decides what apply does.
     */
    public final int kind;

    public DeferredCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Hands a provider to whoever waited for it through a LazyHolder. Kind 19, the factory a
     * holder starts with, has nobody waiting and does nothing.
     */
    public void handle(ResultHolder provider) {
    }

    @Override
    public Object apply(PendingResult task) {
        if (this.kind == 10) {
            return 403;
        }
        // Every kind except 10 throws, naming its kind, for example "kind 19".
        throw new UnsupportedOperationException("kind " + this.kind);
    }
}
