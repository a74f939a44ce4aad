package app.sdk.log.internal.sender.scheduling;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/*
 * Stand-in for the logging SDK's delayed-run queue, written from its caller
 * app/log/sender/LogSyncTask (extends Scheduler.Task overriding schedule(long) and execute();
 * flushQueue.cancel() and flushQueue.schedule(delay, new Scheduler.Callback(task))); not the
 * vendor's code. One pending run at a time, on its own daemon thread; delays are in milliseconds.
 */
public class Scheduler {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "log-scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> pending;

    public synchronized void schedule(long delayMillis, Callback callback) {
        pending = executor.schedule(callback, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Drops the pending run, if it has not started. */
    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    public abstract static class Task {

        /** Asks for this task to be run after delay milliseconds. */
        protected abstract void schedule(long delay);

        public abstract void execute() throws Exception;
    }

    /** Runs a task's execute(); a failure ends that run and is written to the log. */
    public static class Callback implements Runnable {

        private final Task task;

        public Callback(Task task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.execute();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                Log.w("Bugfender SDK", "Sync run ended: " + e);
            }
        }
    }
}
