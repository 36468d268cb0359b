/*
 * getState returns a plain Object, so callers tell a finishing job from a failed one by checking
 * its type, not by a flag.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job as the continuations here read it: its current state object (a FinishingState while
 * it finishes, kotlinx's CompletedExceptionally once it failed) and the exception that its
 * cancellation reports.
 */
public interface StatefulJob {
    Object getState();

    CancellationException getCancellationException();
}
