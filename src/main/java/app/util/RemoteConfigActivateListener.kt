/*
 * Last step of the remote config chain: once activation succeeds, it runs the callback held by the
 * fetch listener.
 */
package app.util

import com.google.android.gms.tasks.OnSuccessListener

internal class RemoteConfigActivateListener(
    private val outer: RemoteConfigFetchListener
) :
    OnSuccessListener<Boolean> {
    /**
     * The Boolean is ignored, so the callback runs even when no new values were applied.
     */
    override fun onSuccess(result: Boolean?) {
        outer.onSuccess.invoke()
    }
}
