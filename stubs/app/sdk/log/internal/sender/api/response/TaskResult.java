package app.sdk.log.internal.sender.api.response;

/*
 * Stand-in for the logging SDK's result of a sync fetch, written from its caller
 * app/log/sender/LogSyncTask (getValue(): the answer, which may be an error such as AbortError or
 * ConfigResetError; getCount(): an Integer); not the vendor's code.
 */
public class TaskResult<T> {

    private final T value;
    private final Integer count;

    public TaskResult(T value) {
        this(value, 0);
    }

    public TaskResult(T value, int count) {
        this.value = value;
        this.count = count;
    }

    public T getValue() {
        return value;
    }

    public Integer getCount() {
        return count;
    }
}
