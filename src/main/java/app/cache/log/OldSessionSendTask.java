package app.cache.log;

import android.util.Log;

import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.model.Metadata;
import app.sdk.core.internal.base.model.Session;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.TaskResult;
import app.sdk.core.internal.base.service.cache.attachment.AttachmentWriter;

import com.bugfender.sdk.a.a.b.b.d_2;
import com.bugfender.sdk.a.a.h.a_2;
import com.bugfender.sdk.a.a.h.c_2;
import com.bugfender.sdk.a.a.h.f_2;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Sends stored data of earlier sessions and removes each session from the store once it is
 * handled.
 */
public class OldSessionSendTask implements Callable<TaskResult<Boolean>> {

    private final Uploader uploader;
    private final c_2 storage;
    private final String sessionId;
    private final AttachmentWriter attachmentWriter;

    public OldSessionSendTask(
            Uploader uploader,
            c_2 storage,
            String sessionId,
            AttachmentWriter attachmentWriter
    ) {
        this.uploader = uploader;
        this.storage = storage;
        this.sessionId = sessionId;
        this.attachmentWriter = attachmentWriter;
    }

    /**
     * Checks if a session is older than a number of days
     *
     * @param session Session we want to check
     * @param days Number of days
     * @return if the session is older than days days
     */
    private static boolean isOlderThanDays(Session session, int days) {
        // With 30 days the limit is 2,592,000,000 ms; a session exactly that old already counts as
        // older.
        long daysMs = TimeUnit.DAYS.toMillis(days);

        Date now = new Date();
        Date sessionDate = session.getDate();

        if (now.getTime()-sessionDate.getTime()>=daysMs) return true;
        return false;
    }

    /**
     * Send all logs / pending data from old sessions.
     *
     * After attempting to send an old session the session data is deleted from the store when:
     *  - All logs / issues / attachments are successfully sent to the remote server
     *  - The session has no pending data
     *  - There was an error sending the old session, unless it was one of the errors that keep
     *    the session in the store
     *  - The session is 30 days old (or more)
     *
     * @return true if there were no old sessions or at least one of them was sent
     */
    public TaskResult<Boolean> sendOldSessions()
    {
        try {
            List<Session> oldSessions = storage.b();

            int workDone = 0;

            // Each session is handled in its own try, so a failure in one does not stop the
            // others.
            for (Session oldSession : oldSessions) {

                try {
                    // Sessions 30 days old or more are dropped without sending anything.
                    if (isOlderThanDays(oldSession, 30)) {
                        storage.b(oldSession.getId()); // remove old session
                        continue;
                    }

                    f_2<LogLine> logStore = storage.c(oldSession);
                    f_2<Issue> issueStore = storage.b(oldSession);
                    f_2<String> attachmentStore = storage.a(oldSession);

                    a_2<LogLine> logBatch = logStore.b(1);
                    a_2<Issue> issueBatch = issueStore.b();
                    a_2<String> attachmentBatch = attachmentStore.b();

                    // A session with no logs, issues or attachments is dropped without uploading
                    // it.
                    if (!logBatch.a() && !issueBatch.a() && !attachmentBatch.a()) {
                        storage.b(oldSession.getId()); // remove empty old session
                        continue;
                    }

                    // Logs and issues carry the session size, so the session is uploaded first
                    // when it has none.
                    if (oldSession.getFileSize() <= 0) {
                        long newSize = uploader.uploadSession(oldSession);
                        oldSession.setFileSize(newSize);
                        storage.a(oldSession.getId(), newSize);
                    }

                    if (issueBatch.a()) {
                        // Issues are not removed one by one; they leave the store only with the
                        // whole session, so a session kept after a failure sends them again.
                        for (Issue issue : issueBatch.b()) {

                            issue.setSessionSize(oldSession.getFileSize());
                            issue.setMetadata(new Metadata(sessionId));
                            uploader.uploadIssue(issue);
                        }
                    }

                    // Each log batch is removed right after its upload, so a later failure does
                    // not resend it.
                    while (logBatch.a()) {
                        long size = oldSession.getFileSize();
                        uploader.uploadLog(size, logBatch.b());
                        logStore.a(logBatch.c());
                        logBatch = logStore.b(1);
                    }

                    if (attachmentBatch.a()) {
                        attachmentWriter.writeAttachment(oldSession, attachmentBatch.b());
                    }

                    // Only a fully sent session is counted in workDone.
                    storage.b(oldSession.getId()); // remove old session
                    workDone++;
                } catch (Exception e) {
                    Log.e("Bugfender SDK", "There was a problem sending the old session " + oldSession.getId());

                    // these errors keep the old session in the store
                    if (e instanceof d_2 || e instanceof com.bugfender.sdk.a.a.g.b.a.a_2) {
                        continue;
                    }

                    storage.b(oldSession.getId()); // remove old session
                }
            }

            // Sessions dropped for age, emptiness or errors do not count; for example three
            // sessions all over 30 days old give false.
            return new TaskResult<Boolean>(oldSessions.size() == 0 || workDone > 0);
        } catch (Exception e) {
            return new TaskResult<Boolean>(false, e);
        }
    }

    @Override
    public TaskResult<Boolean> call() {
        return this.sendOldSessions();
    }
}
