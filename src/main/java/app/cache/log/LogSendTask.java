package app.cache.log;

import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.model.Session;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.TaskResult;

import com.bugfender.sdk.a.a.b.b.b_2;
import com.bugfender.sdk.a.a.b.b.d_2;
import com.bugfender.sdk.a.a.h.a_2;
import com.bugfender.sdk.a.a.h.c_2;
import com.bugfender.sdk.a.a.h.f_2;

import java.util.concurrent.Callable;

/**
 * Uploads pending logs of the current session batch by batch, removing each batch only after its
 * upload succeeded.
 */
public class LogSendTask implements Callable<TaskResult<Boolean>> {

    private final c_2 storage;
    private final Uploader uploader;

    public LogSendTask(c_2 storage, Uploader uploader) {
        this.storage = storage;
        this.uploader = uploader;
    }

    private a_2<LogLine> fetchLogBatch(f_2<LogLine> logStore) {
        return logStore.a(1);
    }

    /**
     * Sends all log in a batch one by one, if one request fails sending all the logs in the batch
     * it stops the process
     *
     * @return TaskResult<> with a boolean indicating if all pending logs have been sent, as well as
     *         an optional exception on failure
     */
    public TaskResult<Boolean> sendLogs()
    {
        try {
            Session sessionInfo = storage.a();
            // Logs are sent with the session size, so a session without a size is uploaded first
            // and the new size is stored.
            if(sessionInfo.getFileSize() <= 0){
                // Upload the session first when it has no size yet
                try {
                    long newSize = uploader.uploadSession(sessionInfo);
                    sessionInfo.setFileSize(newSize);
                    storage.a(newSize);
                } catch(b_2 e) {
                    // The stack trace is printed for every error type except d_2; the failure is
                    // returned either way.
                    if (!(e instanceof d_2)) {
                        e.printStackTrace();
                    }
                    return new TaskResult<Boolean>(false, e);
                }
            }

            f_2<LogLine> logStore = storage.e();
            a_2<LogLine> logBatch = fetchLogBatch(logStore);

            boolean successSendingLogs = true;
            // Runs until the store has no more pending logs; a new batch is fetched after each
            // successful upload.
            while (logBatch.a()) {

                // if there is an error sending the log (even if it was only one message from the batch)
                // we don't remove any log (from memory or disk). Note that there is no retry here.
                try {
                    long size = sessionInfo.getFileSize();
                    uploader.uploadLog(size, logBatch.b());

                    // success = true only if there was no error when removing and all requests were successful
                    successSendingLogs = logStore.a(logBatch.c()) & successSendingLogs;

                    logBatch = fetchLogBatch(logStore);
                } catch (b_2 e) {
                    if (!(e instanceof d_2)) {
                        e.printStackTrace();
                    }
                    return new TaskResult<Boolean>(false, e);
                }
            }

            return new TaskResult<Boolean>(successSendingLogs);
        } catch (Throwable t) {
            if (!(t instanceof d_2) && !(t instanceof com.bugfender.sdk.a.a.g.b.a.a_2)) {
                t.printStackTrace();
            }
            return new TaskResult<Boolean>(false, t);
        }
    }

    @Override public TaskResult<Boolean> call() {
        return this.sendLogs();
    }
}
