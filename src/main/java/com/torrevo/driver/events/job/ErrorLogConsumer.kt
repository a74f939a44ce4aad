/*
 * Logs each error it receives at error level, tagged with the simple class name of JobPresenter.
 */
package com.torrevo.driver.events.job

import android.util.Log
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e(JobPresenter::class.java.simpleName, "Error: ", e)
    }

}
