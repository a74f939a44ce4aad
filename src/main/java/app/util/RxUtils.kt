package app.util

import app.data.resource.Resource

/**
 * Subscribes on one scheduler and observes on another.
 */
fun f.a.b_2.subscribeToDefaultSubscribeObserve(): f.a.b.b_2 =
    b(f.a.g.b_2.b())
        .a(f.a.a.b.b_2.a())
        .a()

fun <T> f.a.i_2<T>.toMainThread(): f.a.i_2<T> =
    b(f.a.a.b.b_2.a())
        .a(f.a.a.b.b_2.a())

fun <T> f.a.i_2<T>.subscribeToDefaultSubscribeObserve(): f.a.b.b_2 =
    b(f.a.g.b_2.b())
        .a(f.a.a.b.b_2.a())
        .g()

/**
 * Wraps the raw value in a Resource before passing it to the emitter.
 */
fun <T> f.a.h.c_2<Resource<T>>.emit(
    value: T
) {
    a(Resource(value))
}
