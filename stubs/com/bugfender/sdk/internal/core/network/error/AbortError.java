package com.bugfender.sdk.internal.core.network.error;

import com.bugfender.sdk.a.a.b.b.b_2;

/*
 * Stand-in for the logging SDK's AbortError: a network answer telling the SDK to stop syncing.
 * app/log/sender/LogSyncTask ends the sync run when a fetch result carries it. Here it is an
 * upload failure (b_2), so the uploader can raise it. Written from that caller; not the vendor's
 * code.
 */
public class AbortError extends b_2 {

    public AbortError(String message) {
        super(message);
    }
}
