package app.sdk.core.internal.base.model;

/*
 * Stand-in for the logging SDK's record naming the session that key-values are sent for, written
 * from its caller app/cache/keyvalue/KeyValueFlushTask (getSessionNumber, getSessionId); not the
 * vendor's code.
 */
public class KeyValueRecord {

    private final long sessionNumber;
    private final String sessionId;

    public KeyValueRecord(long sessionNumber, String sessionId) {
        this.sessionNumber = sessionNumber;
        this.sessionId = sessionId;
    }

    public long getSessionNumber() {
        return sessionNumber;
    }

    public String getSessionId() {
        return sessionId;
    }
}
