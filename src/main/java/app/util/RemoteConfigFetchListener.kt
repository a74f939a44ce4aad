/*
 * Middle step of the remote config chain: after a successful fetch, it activates the values and
 * passes itself on so the activate listener can reach onSuccess.
 */
package app.util

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig, val onSuccess: () -> Unit
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        // No failure listener is attached, so onSuccess never runs if activation fails.
        remoteConfig.activate()
            .addOnSuccessListener(RemoteConfigActivateListener(this))
    }
}
