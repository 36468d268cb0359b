/*
 * execute runs the command synchronously on the calling thread, so the continuation has finished
 * before execute returns.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The executors that continuations run on, chosen by kind. Kind 1, the only one used, runs each
 * command at once on the thread that completes the result.
 */
public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
