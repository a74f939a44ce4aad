package com.bugfender.sdk.internal.core.sync.task.error;

/*
 * Stand-in for the logging SDK's AbortSyncException: thrown (no-argument constructor) by
 * app/log/sender/LogSyncTask to end a sync run. Written from that caller; not the vendor's code.
 */
public class AbortSyncException extends Exception {

    public AbortSyncException() {
        super("sync aborted");
    }
}
