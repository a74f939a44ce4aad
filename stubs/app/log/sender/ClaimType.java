package app.log.sender;

import android.util.Log;

import app.cache.issue.IssueSendTask;
import app.cache.keyvalue.KeyValueFlushTask;
import app.cache.log.LogSendTask;
import app.cache.log.LogTrimTask;
import app.cache.log.OldSessionSendTask;
import app.log.LogLevel;
import app.sdk.core.internal.base.model.KeyValueRecord;
import app.sdk.core.internal.base.model.LogLine;
import app.sdk.core.internal.base.remote.Uploader;
import app.sdk.core.internal.base.service.cache.attachment.AttachmentWriter;
import app.sdk.core.internal.base.store.KeyValueStore;
import app.sdk.log.internal.sender.api.response.TaskResult;
import app.sdk.log.internal.sender.model.ConfigData;
import app.sdk.log.internal.sender.model.LogEntry;
import app.sdk.log.internal.sender.scheduling.Scheduler;

import com.bugfender.sdk.a.a.h.c_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/*
 * Stand-in for the logging SDK's sync state and work (the "claim" of a LogSender), written from its
 * callers in app/log/sender: ConfigCallback and LogSyncTask (config, settings.isEnabled(), active,
 * flushQueue, getPendingLogs/Sessions/Events/Count/Errors() as Futures of TaskResult), SyncTask
 * (syncLogs()), FlushTask (flushLogs()) and MemoryWarningListener (createLog, createLogTask); not the
 * vendor's code. The pending work is done by the SDK's cache tasks in app/cache on one background
 * thread, against the in-memory storage and uploader:
 *   getPendingLogs     LogSendTask         logs of the current session
 *   getPendingSessions OldSessionSendTask  sessions of earlier runs
 *   getPendingEvents   KeyValueFlushTask   key-values
 *   getPendingErrors   IssueSendTask       issues
 *   getPendingCount    how many earlier sessions are waiting (getCount())
 * A fetch result's value is the task's failure when it failed (e.g. AbortError), else its answer.
 * Created entries wait in memory until flushLogs() stores them (through LogTrimTask).
 */
public class ClaimType {

    /** Whether syncing is switched on at all. */
    public static class Settings {
        private volatile boolean enabled;

        public Settings(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Set from the server's answer (ConfigCallback); null until then. */
    public volatile ConfigData config;
    public final Settings settings;
    /** Whether the app is in use; logs are fetched while active even without throttling. */
    public volatile boolean active = true;
    public final Scheduler flushQueue = new Scheduler();

    private final c_2 storage;
    private final Uploader uploader;
    private final KeyValueStore<String> keyValues;
    private final KeyValueRecord keyValueRecord;
    private final AttachmentWriter attachmentWriter;
    private final ConcurrentLinkedQueue<LogEntry> created = new ConcurrentLinkedQueue<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "log-sender");
        thread.setDaemon(true);
        return thread;
    });

    public ClaimType(c_2 storage, Uploader uploader, KeyValueStore<String> keyValues,
            KeyValueRecord keyValueRecord, AttachmentWriter attachmentWriter, boolean enabled) {
        this.storage = storage;
        this.uploader = uploader;
        this.keyValues = keyValues;
        this.keyValueRecord = keyValueRecord;
        this.attachmentWriter = attachmentWriter;
        this.settings = new Settings(enabled);
    }

    public LogEntry createLog(LogEntry.Level level, String tag, String message) {
        return new LogEntry(level, tag, message);
    }

    /** Writes the entry to Logcat and keeps it until the next flushLogs(). */
    public Runnable createLogTask(LogEntry entry) {
        return () -> {
            Log.println(priority(entry.getLevel()), entry.getTag(), String.valueOf(entry.getMessage()));
            created.add(entry);
        };
    }

    /** Stores every entry created so far in the current session's log store. */
    public void flushLogs() {
        LogEntry entry;
        while ((entry = created.poll()) != null) {
            new LogTrimTask(storage, toLog(entry)).call();
        }
    }

    /** Stores what is waiting, then, when enabled, starts sending the current session's logs. */
    public void syncLogs() {
        flushLogs();
        if (settings.isEnabled()) {
            getPendingLogs();
        }
    }

    public Future<TaskResult<?>> getPendingLogs() {
        return submit(new LogSendTask(storage, uploader));
    }

    public Future<TaskResult<?>> getPendingSessions() {
        return submit(new OldSessionSendTask(uploader, storage, storage.a().getId(), attachmentWriter));
    }

    public Future<TaskResult<?>> getPendingEvents() {
        return submit(new KeyValueFlushTask(uploader, keyValues, keyValueRecord));
    }

    public Future<TaskResult<?>> getPendingErrors() {
        return submit(new IssueSendTask(storage, uploader, storage.a().getId()));
    }

    public Future<TaskResult<?>> getPendingCount() {
        Callable<TaskResult<?>> count = () -> {
            int waiting = storage.b().size();
            return new TaskResult<>(true, waiting);
        };
        return executor.submit(count);
    }

    private Future<TaskResult<?>> submit(
            Callable<app.sdk.core.internal.base.service.cache.TaskResult<Boolean>> task) {
        Callable<TaskResult<?>> fetch = () -> {
            app.sdk.core.internal.base.service.cache.TaskResult<Boolean> result = task.call();
            if (result.getError() != null) {
                return new TaskResult<Object>(result.getError());
            }
            return new TaskResult<Object>(result.getValue());
        };
        return executor.submit(fetch);
    }

    private static LogLine toLog(LogEntry entry) {
        return new LogLine.LogBuilder()
                .setMessage(entry.getMessage())
                .setTag(entry.getTag())
                .setThread(entry.getThread())
                .setLevel(level(entry.getLevel()))
                .setTimestamp(entry.getTimestamp())
                .build();
    }

    private static LogLevel level(LogEntry.Level level) {
        switch (level) {
            case E:
                return LogLevel.Error;
            case I:
                return LogLevel.Info;
            default:
                return LogLevel.Debug;
        }
    }

    private static int priority(LogEntry.Level level) {
        switch (level) {
            case E:
                return Log.ERROR;
            case I:
                return Log.INFO;
            default:
                return Log.DEBUG;
        }
    }
}
