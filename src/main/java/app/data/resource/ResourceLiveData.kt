package app.data.resource

import androidx.lifecycle.MutableLiveData

/**
 * Live data that carries the Resource of a request.
 */
class ResourceLiveData<T> : MutableLiveData<Resource<T>>()
