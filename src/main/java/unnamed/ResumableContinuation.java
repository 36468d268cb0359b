/*
 * Subclasses supply a debug name and choose which failure to report from the job. The resume mode
 * and the caller's continuation are fixed at construction.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The base of the continuations that resume a caller once a job is done. It keeps the
 * resume mode and the caller's continuation; each kind names itself and says which failure the
 * job reports to the caller.
 */
public abstract class ResumableContinuation {
    public final int resumeMode;
    public final Continuation delegate;

    protected ResumableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public abstract String debugName();

    /**
     * Receives the finished job and returns the Throwable to hand to the caller.
     */
    public abstract Throwable getFailure(StatefulJob job);
}
