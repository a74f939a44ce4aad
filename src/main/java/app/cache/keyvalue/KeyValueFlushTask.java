/*
 * Uploads every stored key/value pair under the given session's number and id, removing each pair
 * from the store once its upload succeeds. The first upload failure stops the loop and returns
 * false with the exception, so pairs already sent stay removed and the rest remain for a later
 * run.
 */
package app.cache.keyvalue;

import app.sdk.core.internal.base.model.KeyValueEntry;
import app.sdk.core.internal.base.model.KeyValueRecord;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.TaskResult;
import app.sdk.core.internal.base.store.KeyValueStore;

import com.bugfender.sdk.a.a.b.b.b_2;

import java.util.Map;
import java.util.concurrent.Callable;

public class KeyValueFlushTask implements Callable<TaskResult<Boolean>> {

    private final Uploader uploader;
    private final KeyValueStore<String> keyValues;
    private final KeyValueRecord session;

    public KeyValueFlushTask(Uploader uploader, KeyValueStore<String> keyValues, KeyValueRecord session) {
        this.uploader = uploader;
        this.keyValues = keyValues;
        this.session = session;
    }

    /**
     * Sends key values to the remote server
     *
     * @return TaskResult boolean true if all pending values have been sent, as well as and extra information for failed attempts to send
     */
    public TaskResult<Boolean> flushKeyValues() {
        Map<String, String> allValues = keyValues.getAll();

        for (String key : allValues.keySet()) {
            try {
                uploader.uploadKeyValue(session.getSessionNumber(), session.getSessionId(), new KeyValueEntry(key, allValues.get(key)));
                // Removal comes only after a successful upload, so a pair whose upload throws is
                // never removed and is sent again next time.
                keyValues.remove(key);
            } catch (b_2 e) {
                // Pairs later in the iteration are not attempted after a failure.
                return new TaskResult<Boolean>(false, e);
            }
        }

        // An empty store reaches here straight away and counts as fully sent.
        return new TaskResult<>(true);
    }

    @Override
    public TaskResult<Boolean> call() {
        return this.flushKeyValues();
    }
}
