package com.torrevo.driver.util

import android.annotation.SuppressLint
import com.torrevo.driver.events.Broadcaster
import f.a.b.b_2
import f.a.i_2
import shared.base.core.data.resource.Resource
import shared.base.core.util.toMainThread

/**
 * The returned subscription is dropped, so the caller cannot dispose it.
 */
@SuppressLint("CheckResult")
fun <T> i_2<T>.subscribeNoError(doOnNext: (T) -> Unit) {
    a(LambdaConsumer(doOnNext), EmptyErrorConsumer)
}

/**
 * Delivers results on the main thread; the caller owns the returned subscription.
 */
fun <T : Resource<V>, V> i_2<T>.presenterSubscribeObserve(presenter: Broadcaster<V>): b_2 {
    return toMainThread().a(
            PresenterResultConsumer(presenter), PresenterErrorConsumer(presenter))
}
