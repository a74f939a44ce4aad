/*
 * Forwards Rx resources into a nullable LiveData target: successful ones are set as they are,
 * failed ones as a new Resource holding only the error, and a null target drops everything.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.resource.Resource
import io.reactivex.functions.Consumer

class ResultObserver<T>(private val target: MutableLiveData<Resource<T>>?) :
    Consumer<Resource<T>> {

    override fun accept(resource: Resource<T>) {

        if (!resource.hasError())
            target?.setValue(resource)
        else {
            target?.setValue(Resource<T>(resource.requireError))
            resource.requireError
        }
    }
}
