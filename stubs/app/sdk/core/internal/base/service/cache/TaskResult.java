package app.sdk.core.internal.base.service.cache;

/*
 * Stand-in for the logging SDK's result of a cache task, written from its callers in app/cache
 * (new TaskResult(value) and new TaskResult(value, error)); not the vendor's code. The getters let
 * app.log.sender.ClaimType and tests read it.
 */
public class TaskResult<T> {

    private final T value;
    private final Throwable error;

    public TaskResult(T value) {
        this(value, null);
    }

    public TaskResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public T getValue() {
        return value;
    }

    /** The failure that ended the task, or null. */
    public Throwable getError() {
        return error;
    }
}
