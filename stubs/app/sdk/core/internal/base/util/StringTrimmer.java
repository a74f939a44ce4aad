package app.sdk.core.internal.base.util;

/*
 * Stand-in for the logging SDK's message length guard, written from its callers
 * app/cache/log/LogTrimTask and app/cache/issue/IssueTrimTask (isTooLong, trim); not the vendor's
 * code. The limit is the size the app's own DriverLogger already splits its messages at.
 */
public final class StringTrimmer {

    static final int MAX_LENGTH = 64_000;

    private StringTrimmer() {
    }

    public static boolean isTooLong(String text) {
        return text != null && text.length() > MAX_LENGTH;
    }

    /** The first MAX_LENGTH characters; shorter text (or null) comes back unchanged. */
    public static String trim(String text) {
        return isTooLong(text) ? text.substring(0, MAX_LENGTH) : text;
    }
}
