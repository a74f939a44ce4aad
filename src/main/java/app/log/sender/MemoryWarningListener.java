/*
 * On each memory warning, submits a debug-level log task to the given executor recording that new
 * logs will be discarded. The criticalMemoryLevel flag is not read, so both levels log the same
 * message.
 */
package app.log.sender;

import app.sdk.log.internal.memory.MemoryPressure;
import app.sdk.log.internal.sender.model.LogEntry;

import java.util.concurrent.ThreadPoolExecutor;

class MemoryWarningListener implements MemoryPressure.Listener {

  final ClaimType owner;

  MemoryWarningListener(ClaimType owner) {
    this.owner = owner;
  }

  @Override public void onMemoryWarning(ThreadPoolExecutor executor, boolean criticalMemoryLevel) {
    executor.submit(owner.createLogTask(owner.createLog(LogEntry.Level.D,
        "bf_log_memory_pressure",
        "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced.")));
  }
}
