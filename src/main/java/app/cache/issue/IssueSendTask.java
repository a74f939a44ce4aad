package app.cache.issue;

import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.model.Metadata;
import app.sdk.core.internal.base.model.Session;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.TaskResult;

import com.bugfender.sdk.a.a.b.b.b_2;
import com.bugfender.sdk.a.a.h.a_2;
import com.bugfender.sdk.a.a.h.c_2;
import com.bugfender.sdk.a.a.h.f_2;

import java.util.concurrent.Callable;

/**
 * Uploads every pending issue of the current session and removes them from the store only when all
 * succeed.
 */
public class IssueSendTask implements Callable<TaskResult<Boolean>> {

    private final c_2 storage;
    private final Uploader uploader;
    private final String sessionId;

    public IssueSendTask(c_2 storage, Uploader uploader, String sessionId) {
        this.storage = storage;
        this.uploader = uploader;
        this.sessionId = sessionId;
    }

    /**
     * Sends issues one by one to the remote server. In case of error while sending the issue it
     * is retained in the store to be retried in the future
     *
     * @return boolean indicating if all pending issues have been sent
     */
    public TaskResult<Boolean> sendIssues()
    {
        Session sessionInfo = storage.a();
        f_2<Issue> issueStore = storage.f();

        a_2<Issue> issueBatch = issueStore.a();

        // Nothing pending counts as success, and nothing is uploaded, not even the session.
        if (!issueBatch.a()) {
            return new TaskResult<>(true);
        }

        // Upload the session first when it has no size yet
        if (sessionInfo.getFileSize() <= 0L) {
            try {
                long newSize = uploader.uploadSession(sessionInfo);
                sessionInfo.setFileSize(newSize);
                storage.a(newSize);
            } catch (b_2 e) {
                // The issues stay in the store, so a later run retries them.
                return new TaskResult<Boolean>(false, e);
            }
        }

        boolean allIssuesSent = false;
        for (Issue issue : issueBatch.b()) {
            // Every issue in the batch gets the same session size and current session id.
            issue.setSessionSize((int)sessionInfo.getFileSize());
            issue.setMetadata(new Metadata(sessionId));

            try {
                uploader.uploadIssue(issue);
                allIssuesSent = true;
            } catch (b_2 e) {
                // if there is one error, we don't remove anything from the store.
                return new TaskResult<Boolean>(false, e);
            }
        }

        // The batch is removed as one unit, only after the whole loop finished without an upload
        // failure.
        if (allIssuesSent) {
            issueStore.a(issueBatch.c());
        }

        return new TaskResult<>(allIssuesSent);
    }

    @Override
    public TaskResult<Boolean> call() {
        return this.sendIssues();
    }
}
