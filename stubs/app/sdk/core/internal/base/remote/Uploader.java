package app.sdk.core.internal.base.remote;

import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.model.KeyValueEntry;
import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.model.Session;

import com.bugfender.sdk.a.a.b.b.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the logging SDK's uploader to its server, written from its callers in app/cache
 * (uploadSession, uploadIssue, uploadLog, uploadKeyValue, each throwing b_2); not the vendor's code.
 * There is no server here: it records what it is sent, in memory, so a test can read it back, and
 * failWith(...) makes every upload fail with the given error until failWith(null).
 */
public class Uploader {

    private final List<Session> sessions = new ArrayList<>();
    private final List<Issue> issues = new ArrayList<>();
    private final List<LogLine> logs = new ArrayList<>();
    private final List<KeyValueEntry<?>> keyValues = new ArrayList<>();
    private Exception failure;

    /**
     * Takes the session; the answer is the number of sessions taken so far, which the callers store
     * as the session's size (always above 0, so a session is sent once).
     */
    public synchronized long uploadSession(Session session) throws b_2 {
        failIfTold();
        sessions.add(session);
        return sessions.size();
    }

    public synchronized void uploadIssue(Issue issue) throws b_2 {
        failIfTold();
        issues.add(issue);
    }

    public synchronized void uploadLog(long sessionSize, List<LogLine> batch) throws b_2 {
        failIfTold();
        logs.addAll(batch);
    }

    public synchronized void uploadKeyValue(long sessionNumber, String sessionId, KeyValueEntry<?> entry)
            throws b_2 {
        failIfTold();
        keyValues.add(entry);
    }

    /** A b_2 (or one of its kinds) or an unchecked exception; null makes uploads succeed again. */
    public synchronized void failWith(Exception failure) {
        if (failure != null && !(failure instanceof b_2) && !(failure instanceof RuntimeException)) {
            throw new IllegalArgumentException("an upload can only fail with b_2 or an unchecked exception");
        }
        this.failure = failure;
    }

    public synchronized List<Session> getSessions() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }

    public synchronized List<Issue> getIssues() {
        return Collections.unmodifiableList(new ArrayList<>(issues));
    }

    public synchronized List<LogLine> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized List<KeyValueEntry<?>> getKeyValues() {
        return Collections.unmodifiableList(new ArrayList<>(keyValues));
    }

    private void failIfTold() throws b_2 {
        if (failure instanceof b_2) {
            throw (b_2) failure;
        }
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
    }
}
