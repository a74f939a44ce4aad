package com.bugfender.sdk.a.a.h;

import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.model.Session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the logging SDK's storage (obfuscated name c_2): the current session and the
 * sessions of earlier runs, each with its stores (f_2) of logs, issues and attachment names, all in
 * memory. Written from its callers in app/cache; not the vendor's code.
 *   a()                current session          a(long)          set its size
 *   b()                earlier sessions         a(String, long)  set the size of a session by id
 *   b(String)          remove an earlier session with its stores (the current one stays)
 *   c(Session)         its logs                 e()              logs of the current session
 *   b(Session)         its issues               f()              issues of the current session
 *   a(Session)         its attachment names
 */
public class c_2 {

    private static final class Stores {
        final Session session;
        final f_2<LogLine> logs = new f_2<>();
        final f_2<Issue> issues = new f_2<>();
        final f_2<String> attachments = new f_2<>();

        Stores(Session session) {
            this.session = session;
        }
    }

    private final Session current;
    private final Map<String, Stores> sessions = new LinkedHashMap<>();

    public c_2(Session current, List<Session> earlier) {
        this.current = current;
        for (Session session : earlier) {
            sessions.put(session.getId(), new Stores(session));
        }
        sessions.put(current.getId(), new Stores(current));
    }

    public Session a() {
        return current;
    }

    public void a(long size) {
        current.setFileSize(size);
    }

    public synchronized List<Session> b() {
        List<Session> earlier = new ArrayList<>();
        for (Stores stores : sessions.values()) {
            if (stores.session != current) {
                earlier.add(stores.session);
            }
        }
        return earlier;
    }

    public synchronized void b(String sessionId) {
        if (!current.getId().equals(sessionId)) {
            sessions.remove(sessionId);
        }
    }

    public synchronized void a(String sessionId, long size) {
        Stores stores = sessions.get(sessionId);
        if (stores != null) {
            stores.session.setFileSize(size);
        }
    }

    public f_2<LogLine> c(Session session) {
        return stores(session).logs;
    }

    public f_2<Issue> b(Session session) {
        return stores(session).issues;
    }

    public f_2<String> a(Session session) {
        return stores(session).attachments;
    }

    public f_2<LogLine> e() {
        return c(current);
    }

    public f_2<Issue> f() {
        return b(current);
    }

    private synchronized Stores stores(Session session) {
        Stores stores = sessions.get(session.getId());
        if (stores == null) {
            throw new IllegalArgumentException("no stored session " + session.getId());
        }
        return stores;
    }
}
