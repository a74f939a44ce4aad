package app.sdk.log.internal.memory;

import java.util.concurrent.ThreadPoolExecutor;

/*
 * Stand-in for the logging SDK's memory-pressure notice, written from its only caller
 * app/log/sender/MemoryWarningListener, which implements MemoryPressure.Listener; not the vendor's
 * code. Only the listener type is used.
 */
public final class MemoryPressure {

    private MemoryPressure() {
    }

    public interface Listener {
        /**
         * Called when memory runs low; executor is the one the SDK processes its logs on.
         */
        void onMemoryWarning(ThreadPoolExecutor executor, boolean criticalMemoryLevel);
    }
}
