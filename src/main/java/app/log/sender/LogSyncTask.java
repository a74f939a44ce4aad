/*
 * Runs one sync pass over the owner's claim, blocking on each pending-data future with get() in a
 * fixed order: logs, sessions, events, count, errors. handleResult checks each result and either
 * resets the shared config to the default or throws AbortSyncException, which ends the pass and
 * skips every later fetch. schedule cancels the claim's flush queue before queueing this task
 * again.
 */
package app.log.sender;

import app.sdk.log.internal.sender.api.response.TaskResult;
import app.sdk.log.internal.sender.model.ConfigData;
import app.sdk.log.internal.sender.scheduling.Scheduler;
import com.bugfender.sdk.internal.core.network.error.AbortError;
import com.bugfender.sdk.internal.core.network.error.ConfigResetError;
import com.bugfender.sdk.internal.core.sync.task.error.AbortSyncException;

import java.util.concurrent.ExecutionException;

/**
 * Takes care of scheduling and executing tasks.
 */
class LogSyncTask extends Scheduler.Task {

  final LogSender owner;

  LogSyncTask(LogSender owner) {
    this.owner = owner;
  }

  /**
   * Only the value's type matters; any other value, including null, falls through with no effect.
   */
  private void handleResult(TaskResult<?> result)
      throws AbortSyncException {
    if (result.getValue() instanceof ConfigResetError) {
      owner.claim.config = ConfigData.DEFAULT;
    } else if (result.getValue() instanceof AbortError) {
      throw new AbortSyncException();
    }
  }

  @Override protected void schedule(long delay) {
    owner.claim.flushQueue.cancel();
    owner.claim.flushQueue.schedule(delay, new Scheduler.Callback(this));
  }

  @Override public void execute()
      throws AbortSyncException, InterruptedException,
      ExecutionException {
    boolean throttled = owner.claim.config != null && owner.claim.config.isThrottled();
    boolean enabled = owner.claim.settings.isEnabled();

    // Logs and sessions are sent only when enabled and either throttled or active, and a null
    // config counts as not throttled. For example, enabled, inactive and throttled still sends.
    if ((enabled && throttled) || (enabled && owner.claim.active)) {
      TaskResult<?> logsResult =
          owner.claim.getPendingLogs()
              .get();

      handleResult(logsResult);

      TaskResult<?> sessionsResult =
          owner.claim.getPendingSessions().get();

      handleResult(sessionsResult);
    }

    if (enabled) {
      TaskResult<?> eventsResult =
          owner.claim.getPendingEvents().get();

      handleResult(eventsResult);

      TaskResult<?> countResult = owner.claim.getPendingCount().get();

      // A positive count triggers another session fetch before the result is handled
      if (countResult.getCount() > 0) {
        // The result of this extra fetch is discarded and never passed to handleResult.
        owner.claim.getPendingSessions().get();
      }

      handleResult(countResult);

      TaskResult<?> errorsResult =
          owner.claim.getPendingErrors().get();

      handleResult(errorsResult);
    }
  }
}
