/*
 * Adapts a typed Consumer to a callback that takes an EventEntity.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.data.EventEntity
import io.reactivex.functions.Consumer

class EventEntityConsumer<T>(private val onEvent: (EventEntity) -> Unit) : Consumer<T> {
  override fun accept(t: T) {
    // Unchecked cast: any item that is not an EventEntity throws ClassCastException here.
    onEvent(t as EventEntity)
  }
}
