package app.sdk.core.internal.base.model;

/*
 * Stand-in for the logging SDK's issue model, written from its callers in app/cache
 * (IssueTrimTask copies it through builder(); IssueSendTask/OldSessionSendTask set the session size
 * and metadata before upload); not the vendor's code.
 */
public class Issue {

    private final String message;
    private final String title;
    private final String details;
    private final long timestamp;
    private final String thread;
    private final String source;
    private final String tag;
    private volatile long sessionSize;
    private volatile Metadata metadata;

    private Issue(Builder builder) {
        this.message = builder.message;
        this.title = builder.title;
        this.details = builder.details;
        this.timestamp = builder.timestamp;
        this.thread = builder.thread;
        this.source = builder.source;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getThread() {
        return thread;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public long getSessionSize() {
        return sessionSize;
    }

    public void setSessionSize(long sessionSize) {
        this.sessionSize = sessionSize;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public static class Builder {
        private String message;
        private String title;
        private String details;
        private long timestamp;
        private String thread;
        private String source;
        private String tag;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDetails(String details) {
            this.details = details;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setThread(String thread) {
            this.thread = thread;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Issue build() {
            return new Issue(this);
        }
    }
}
