/*
 * Gives all seven ActivityLifecycleCallbacks methods empty bodies, so an instance can be
 * registered and subclasses override only the callbacks they need.
 */
package com.torrevo.driver.view.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Adapter implementation to simplify [Application.ActivityLifecycleCallbacks]
 * implementation.
 */
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * The bundle is nullable because the platform passes null when there is no saved state to
     * restore.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // irrelevant
    }

    override fun onActivityDestroyed(activity: Activity) {
        // irrelevant
    }

    override fun onActivityPaused(activity: Activity) {
        // irrelevant
    }

    override fun onActivityResumed(activity: Activity) {
        // irrelevant
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // irrelevant
    }

    override fun onActivityStarted(activity: Activity) {
        // irrelevant
    }

    override fun onActivityStopped(activity: Activity) {
        // irrelevant
    }
}
