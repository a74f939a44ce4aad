package com.torrevo.driver.events

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the presenters: hands each value or error to the observers added at that moment.
 */
abstract class Broadcaster<T> {

    interface Observer<T> {
        fun onNext(data: T)

        fun onError(error: Throwable)
    }

    /**
     * Copy-on-write, so an observer may remove itself while being notified.
     */
    private val observers = CopyOnWriteArrayList<Observer<T>>()

    /**
     * Adding an observer that is already present changes nothing, so each observer gets a value at
     * most once.
     */
    fun addObserver(observer: Observer<T>) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    /**
     * Delivery walks a snapshot, so observers added during it wait for the next value; if one
     * observer throws, the rest are skipped.
     */
    fun notifyNext(data: T) {
        observers.forEach { it.onNext(data) }
    }

    fun notifyError(error: Throwable) {
        observers.forEach { it.onError(error) }
    }
}
