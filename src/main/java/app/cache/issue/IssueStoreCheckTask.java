package app.cache.issue;

import com.bugfender.sdk.a.a.h.c_2;

import java.util.concurrent.Callable;

/**
 * Callable wrapper so the pending-issue check can be submitted to an executor; the result is
 * passed through from storage.f().c().
 */
public class IssueStoreCheckTask implements Callable<Boolean> {
    private final c_2 storage;

    public IssueStoreCheckTask(c_2 storage) {
        this.storage = storage;
    }

    /**
     * Checks if the issue store contains any issues that haven't been sent yet.
     *
     * @return Boolean indicating if there are pending issues
     */
    public Boolean hasPendingIssues() {
        return storage.f().c();
    }

    @Override
    public Boolean call() {
        return this.hasPendingIssues();
    }
}
