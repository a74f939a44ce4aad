/*
 * Wraps one log line in a Callable that, when run, shortens an overlong message and then passes
 * the line to storage, returning the Boolean that storage call gives back. Trimming rebuilds the
 * line rather than changing it in place.
 */
package app.cache.log;

import android.util.Log;

import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.util.StringTrimmer;

import com.bugfender.sdk.a.a.h.c_2;

import java.util.concurrent.Callable;

public class LogTrimTask implements Callable<Boolean> {

    private final c_2 storage;
    private final LogLine log;

    public LogTrimTask(c_2 storage, LogLine log) {
        this.storage = storage;
        this.log = log;
    }

    /**
     * Trims the log message if necessary and saves the log to the store
     * @return boolean indicating if the log has been saved correctly or not
     */
    public Boolean trimAndSave() {
        // Stays the original line when the message fits, so no copy is made in that case.
        LogLine logToSave = log;

        if(StringTrimmer.isTooLong(log.getMessage())){

            // The copy keeps tag, thread, file, function, message type, exception, extra, level
            // and timestamp; only the message differs.
            logToSave = new LogLine.LogBuilder()
                    .setMessage(StringTrimmer.trim(log.getMessage()))
                    .setTag(log.getTag())
                    .setThread(log.getThread())
                    .setFile(log.getFile())
                    .setFunction(log.getFunction())
                    .setMessageType(log.getMessageType())
                    .setException(log.getException())
                    .setExtra(log.getExtra())
                    .setLevel(log.getLevel())
                    .setTimestamp(log.getTimestamp())
                    .build();

            Log.d("Bugfender SDK","Log reached maximum string size and it was trimmed");
        }

        return storage.e().a(logToSave);
    }

    @Override
    public Boolean call() {
        return this.trimAndSave();
    }
}
