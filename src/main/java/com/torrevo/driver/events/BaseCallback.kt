/*
 * Observer base whose errors are ignored unless a subclass overrides onError.
 */
package com.torrevo.driver.events

abstract class BaseCallback<Data : Any> : Broadcaster.Observer<Data> {
    override fun onError(error: Throwable) {}
}
