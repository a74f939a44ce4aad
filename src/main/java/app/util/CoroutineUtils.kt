package app.util

import androidx.lifecycle.MutableLiveData
import app.data.resource.Resource
import app.data.resource.ResourceLiveData
import app.data.resource.ResourceSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the request in the scope; its result or error is posted to liveData as a Resource and
 * handed to successHandler or errorHandler.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CoroutineScope.launchRequest(
    liveData: ResourceLiveData<T>? = null,
    errorHandler: (Throwable) -> Unit = IgnoreThrowableLambda,
    successHandler: (Resource<T>) -> Unit = NoOpResultLambda,
    coroutine: suspend () -> T
): Job = launch(
    block = LaunchCoroutineLambda(
        liveData as MutableLiveData<Resource<*>>?,
        coroutine,
        NoOpResultLambda,
        successHandler as (Resource<*>) -> Unit,
        errorHandler
    )
)

/**
 * Cancellation is rethrown untouched. This lets the coroutine stop normally, and neither liveData
 * nor the handlers hear of it.
 */
internal suspend fun coroutineBody(
    liveData: MutableLiveData<Resource<*>>?,
    source: ResourceSource,
    onLoading: (Resource<*>) -> Unit,
    onSuccess: (Resource<*>) -> Unit,
    onError: (Throwable) -> Unit
) {
    val resource = try {
        Resource(source())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // The error is posted before onError runs. postValue may be called from any thread, but
        // several posts made before the main thread runs can deliver only the last value.
        liveData?.postValue(Resource<Any?>(e))
        onError(e)
        return
    }
    liveData?.postValue(resource)
    onSuccess(resource)
}

fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
