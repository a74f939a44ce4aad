package app.util

import androidx.lifecycle.MutableLiveData
import app.data.resource.Resource
import app.data.resource.ResourceSource
import kotlinx.coroutines.CoroutineScope

internal class LaunchCoroutineLambda(
    private val liveData: MutableLiveData<Resource<*>>?,
    private val source: ResourceSource,
    private val onLoading: (Resource<*>) -> Unit,
    private val onSuccess: (Resource<*>) -> Unit,
    private val onError: (Throwable) -> Unit
): suspend (CoroutineScope) -> Unit {
    /**
     * The receiving scope is unused; all work is delegated to coroutineBody with the stored
     * live data and callbacks.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineBody(liveData, source, onLoading, onSuccess, onError)
     }
}
