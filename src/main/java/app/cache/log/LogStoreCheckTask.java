package app.cache.log;

import com.bugfender.sdk.a.a.h.c_2;

import java.util.concurrent.Callable;

/**
 * Callable wrapper so the pending-log check can be submitted to an executor; the result is passed
 * through from storage.e().c().
 */
public class LogStoreCheckTask implements Callable<Boolean> {

    private final c_2 storage;

    public LogStoreCheckTask(c_2 storage) {
        this.storage = storage;
    }

    /**
     * Checks if the log store contains any logs that haven't been sent yet.
     *
     * @return Boolean indicating if there are pending logs
     */
    public Boolean hasPendingLogs()
    {
        return storage.e().c();
    }

    @Override
    public Boolean call() {
        return this.hasPendingLogs();
    }
}
