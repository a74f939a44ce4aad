/*
 * Rx helpers: handler-free subscriptions that work on the io pool and deliver on the main thread,
 * a variant kept wholly on the main thread, and shortcuts that wrap values before pushing them
 * into subjects.
 */
package app.util

import app.common.util.event.livedata.LiveDataEvent
import app.data.resource.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

/**
 * Nothing is observed from the result; the returned Disposable is the only way to cancel the work.
 */
fun Completable.subscribeDefault(): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()

/**
 * Unlike subscribeDefault, subscription also happens on the main thread, so upstream work runs
 * there too.
 */
fun <T> Observable<T>.toMainThread(): Observable<T> =
    subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeDefault(): Disposable =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()

fun <T> Subject<Resource<T>>.emit(
    value: T
) {
    // Subscribers receive a Resource wrapping the value, not the bare value; emitValue does the
    // same with LiveDataEvent.
    onNext(Resource(value))
}

fun <T> Subject<LiveDataEvent<T>>.emitValue(value: T) = onNext(LiveDataEvent(value))
