/*
 * Subclasses put their work in run and pass in a name and a cancelable flag, which never change
 * afterwards.
 */
package unnamed;

/**
 * A named task that a task queue runs (OkHttp's Task). run returns the delay in nanoseconds before
 * it should run again, or -1 when it is done; a cancelable task may be dropped before it runs.
 */
public abstract class QueueTask {
    public final String name;
    public final boolean cancelable;

    /**
     * This is protected, so only subclasses build tasks.
     */
    protected QueueTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long run();
}
