package app.sdk.core.internal.base.service.cache.attachment;

import app.sdk.core.internal.base.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the logging SDK's attachment writer, written from its caller
 * app/cache/log/OldSessionSendTask (writeAttachment(session, names)); not the vendor's code. It keeps
 * the attachment names written for each session id in memory.
 */
public class AttachmentWriter {

    private final Map<String, List<String>> written = new LinkedHashMap<>();

    public synchronized void writeAttachment(Session session, List<String> attachments) {
        List<String> names = written.get(session.getId());
        if (names == null) {
            names = new ArrayList<>();
            written.put(session.getId(), names);
        }
        names.addAll(attachments);
    }

    /** The attachment names written for this session id so far (empty when none). */
    public synchronized List<String> getWritten(String sessionId) {
        List<String> names = written.get(sessionId);
        return names == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<>(names));
    }
}
