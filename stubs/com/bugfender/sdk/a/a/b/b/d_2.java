package com.bugfender.sdk.a.a.b.b;

/*
 * Stand-in for the logging SDK's upload failure d_2 (obfuscated name): an upload failure, kind of
 * b_2, that app/cache treats as expected: LogSendTask prints no stack trace for it and
 * OldSessionSendTask keeps the session for a later try. Written from those callers; not the
 * vendor's code.
 */
public class d_2 extends b_2 {

    public d_2(String message) {
        super(message);
    }
}
