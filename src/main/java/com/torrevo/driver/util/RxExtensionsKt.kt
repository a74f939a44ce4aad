/*
 * Subscription helpers that attach the util consumers to an Observable. One drops stream errors
 * silently. The other delivers results and errors to a Broadcaster.
 */
package com.torrevo.driver.util

import com.torrevo.driver.events.Broadcaster
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.data.resource.Resource
import app.util.toMainThread

/**
 * Returns the subscription, which a caller that outlives the source may dispose.
 */
fun <T> Observable<T>.subscribeNoError(doOnNext: (T) -> Unit): Disposable =
    subscribe(LambdaConsumer(doOnNext), EmptyErrorConsumer)

/**
 * Switches delivery to the main thread first. Errors carried inside a Resource and errors from the
 * stream itself both end at notifyError.
 */
fun <T : Resource<V>, V> Observable<T>.presenterSubscribeObserve(presenter: Broadcaster<V>): Disposable {
    return toMainThread().subscribe(
            PresenterResultConsumer(presenter), PresenterErrorConsumer(presenter))
}
