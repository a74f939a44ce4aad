package app.sdk.core.internal.base.model;

/*
 * Stand-in for the logging SDK's issue metadata, written from its callers in app/cache
 * (new Metadata(sessionId) set on each issue before upload); not the vendor's code.
 */
public class Metadata {

    private final String sessionId;

    public Metadata(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
