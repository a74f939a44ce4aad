package app.sdk.log.internal.sender.model;

/*
 * Stand-in for the logging SDK's log entry before it is stored, written from its callers
 * app/log/sender/MemoryWarningListener (LogEntry.Level.D) and the facade c.a.b.a_2 (info, error and
 * debug entries); not the vendor's code.
 */
public class LogEntry {

    public enum Level { D, I, E }

    private final Level level;
    private final String tag;
    private final String message;
    private final long timestamp;
    private final String thread;

    /** Stamped with the current time and thread. */
    public LogEntry(Level level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
        this.thread = Thread.currentThread().getName();
    }

    public Level getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getThread() {
        return thread;
    }

    @Override
    public String toString() {
        return level + "/" + tag + ": " + message;
    }
}
