/*
 * Wraps one issue in a Callable that, when run, shortens an overlong message and then hands the
 * issue to storage, returning the Boolean that storage call gives back. Only the message text is
 * changed.
 */
package app.cache.issue;

import android.util.Log;

import app.sdk.core.internal.base.model.Issue;
import app.sdk.core.internal.base.util.StringTrimmer;

import com.bugfender.sdk.a.a.h.c_2;

import java.util.concurrent.Callable;

public class IssueTrimTask implements Callable<Boolean> {

    private final c_2 storage;
    private final Issue issue;

    public IssueTrimTask(c_2 storage, Issue issue) {
        this.storage = storage;
        this.issue = issue;
    }

    /**
     * Trims the issue message if necessary and saves the issue to the store
     * @return boolean indicating if the issue has been saved correctly or not
     */
    public Boolean trimAndSave()
    {
        // Starts as the original issue, so a message within the limit is stored as given, with no
        // copy made.
        Issue issueToSave = issue;

        if (StringTrimmer.isTooLong(issue.getMessage())) {
            // Builds a new issue instead of editing the original, carrying over title, details,
            // timestamp, thread, source and tag with the trimmed message.
            issueToSave = Issue.builder()
                    .setMessage(StringTrimmer.trim(issue.getMessage()))
                    .setTitle(issue.getTitle())
                    .setDetails(issue.getDetails())
                    .setTimestamp(issue.getTimestamp())
                    .setThread(issue.getThread())
                    .setSource(issue.getSource())
                    .setTag(issue.getTag())
                    .build();

            Log.d("Bugfender SDK", "Issue reached maximum string size and it was trimmed");
        }

        return storage.f().a(issueToSave);
    }

    @Override
    public Boolean call() {
        return this.trimAndSave();
    }
}
