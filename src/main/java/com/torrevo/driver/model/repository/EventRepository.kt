/*
 * Runs lookups and inserts of EventEntity rows in the Room AppDatabase on the io scheduler,
 * delivering outcomes on the Android main thread through small handler classes. The companion
 * functions give those handler classes access to the private methods and the database from outside
 * the class.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import app.util.subscribeDefault
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.internal.data.EventEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventRepository(private val appDatabase: AppDatabase) {
    @SuppressLint("CheckResult")
    fun findEventByMessageId(messageId: String, eventFound: (EventEntity?) -> Unit, eventNotFound: () -> Unit) {
        // A value from the callable goes to eventFound. An error goes to ErrorCallbackHandler
        // together with the message id and eventNotFound.
        Observable.fromCallable(FindEventByMessageIdCallable(this, messageId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                EventEntityConsumer(eventFound),
                ErrorCallbackHandler(this, messageId, eventNotFound)
            )
    }

    private fun cleanOldestEvent() {
        Completable.fromAction(CleanOldestAction(this)).subscribeDefault()
    }

    @SuppressLint("CheckResult")
    private fun insertEvent(messageId: String, callback: () -> Unit) {
        // On success, RunAndNotifyAction runs the callback on the main thread; errors from the
        // insert are passed to NoOpErrorConsumer.
        Completable.fromAction(EventInsertAction(this, messageId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RunAndNotifyAction(this, callback), NoOpErrorConsumer())
    }

    companion object {
        internal fun cleanOldestEventFor(repository: EventRepository) =
            repository.cleanOldestEvent()

        internal fun insertEventFor(
            repository: EventRepository,
            messageId: String,
            callback: () -> Unit
        ) = repository.insertEvent(messageId, callback)

        internal fun appDatabaseOf(repository: EventRepository): AppDatabase =
            repository.appDatabase
    }
}
