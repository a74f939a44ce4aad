package com.bugfender.sdk.a.a.b.b;

/*
 * Stand-in for the logging SDK's upload failure (obfuscated name b_2): the checked exception that
 * app.sdk.core.internal.base.remote.Uploader throws. Written from its callers in app/cache
 * (LogSendTask, IssueSendTask, KeyValueFlushTask catch it); not the vendor's code.
 */
public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
