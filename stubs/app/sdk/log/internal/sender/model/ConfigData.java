package app.sdk.log.internal.sender.model;

/*
 * Stand-in for the logging SDK's sync config, written from its callers app/log/sender/ConfigCallback
 * (new ConfigData.Builder(config).build(), ConfigData.DEFAULT) and LogSyncTask (isThrottled()); not
 * the vendor's code.
 */
public class ConfigData {

    public static final ConfigData DEFAULT = new ConfigData(false);

    private final boolean throttled;

    public ConfigData(boolean throttled) {
        this.throttled = throttled;
    }

    public boolean isThrottled() {
        return throttled;
    }

    public static class Builder {
        private boolean throttled;

        /** Starts from the given config; null starts from DEFAULT. */
        public Builder(ConfigData from) {
            this.throttled = (from != null ? from : DEFAULT).throttled;
        }

        public ConfigData build() {
            return new ConfigData(throttled);
        }
    }
}
