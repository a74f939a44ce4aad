/*
 * Sends the user's locale to the server off the main thread. The returned Disposable lets the
 * caller cancel the request. Success and error are both ignored, and the empty error consumer
 * keeps failures away from the RxJava global error handler.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.request.ApiUpdateUserRequest
import com.torrevo.driver.model.network.DriverApiDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UpdateUserRepository(private val apiService: DriverApiDelegate) {

    fun updateUser(locale: String): Disposable =
            apiService.updateUser(ApiUpdateUserRequest(locale))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {})
}
