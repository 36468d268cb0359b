/*
 * Carries one WorkDatabase, set once in the constructor and read through a final field.
 */
package unnamed;

/**
 * The running WorkManager as the alarm scheduler sees it: the database that it keeps.
 */
public final class WorkManagerHandle {
    public final WorkDatabase database;

    public WorkManagerHandle(WorkDatabase database) {
        this.database = database;
    }
}
