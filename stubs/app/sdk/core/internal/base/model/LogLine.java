package app.sdk.core.internal.base.model;

import app.log.LogLevel;

/*
 * Stand-in for the logging SDK's stored log line, written from its caller
 * app/cache/log/LogTrimTask (every getter is copied through new LogLine.LogBuilder()) and the uploads
 * in app/cache; not the vendor's code. The level is the SDK's app.log.LogLevel.
 */
public class LogLine {

    private final String message;
    private final String tag;
    private final String thread;
    private final String file;
    private final String function;
    private final int messageType;
    private final String exception;
    private final String extra;
    private final LogLevel level;
    private final long timestamp;

    private LogLine(LogBuilder builder) {
        this.message = builder.message;
        this.tag = builder.tag;
        this.thread = builder.thread;
        this.file = builder.file;
        this.function = builder.function;
        this.messageType = builder.messageType;
        this.exception = builder.exception;
        this.extra = builder.extra;
        this.level = builder.level;
        this.timestamp = builder.timestamp;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getThread() {
        return thread;
    }

    public String getFile() {
        return file;
    }

    public String getFunction() {
        return function;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getException() {
        return exception;
    }

    public String getExtra() {
        return extra;
    }

    public LogLevel getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class LogBuilder {
        private String message;
        private String tag;
        private String thread;
        private String file;
        private String function;
        private int messageType;
        private String exception;
        private String extra;
        private LogLevel level;
        private long timestamp;

        public LogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogBuilder setThread(String thread) {
            this.thread = thread;
            return this;
        }

        public LogBuilder setFile(String file) {
            this.file = file;
            return this;
        }

        public LogBuilder setFunction(String function) {
            this.function = function;
            return this;
        }

        public LogBuilder setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public LogBuilder setException(String exception) {
            this.exception = exception;
            return this;
        }

        public LogBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public LogBuilder setLevel(LogLevel level) {
            this.level = level;
            return this;
        }

        public LogBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LogLine build() {
            return new LogLine(this);
        }
    }
}
