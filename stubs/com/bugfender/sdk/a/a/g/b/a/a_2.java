package com.bugfender.sdk.a.a.g.b.a;

/*
 * Stand-in for the logging SDK's failure a_2 (obfuscated name) that app/cache/log/OldSessionSendTask
 * answers by keeping the old session for a later try (LogSendTask tests for it too). The callers
 * only test for it with instanceof, inside catch blocks for Exception/Throwable, so it is unchecked
 * here and may come out of any upload. Written from those callers; not the vendor's code.
 */
public class a_2 extends RuntimeException {

    public a_2(String message) {
        super(message);
    }
}
