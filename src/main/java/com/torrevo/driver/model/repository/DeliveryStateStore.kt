/*
 * Persists each delivery's state in a private SharedPreferences file, keyed by delivery ID with
 * the enum name as value. Queries scan every stored entry and match by name, so each call makes a
 * full pass. Writes use apply, so reads in this process see them at once.
 */
package com.torrevo.driver.model.repository

import android.content.Context
import android.content.SharedPreferences
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.JobTask

class DeliveryStateStore(context: Context) {
  private companion object {
    private const val PREF_FILE_DELIVERIES = "deliveries"

    private fun containsDelivery(deliveryIds: Set<String>, id: String) = deliveryIds.contains(id)
  }
  private val preferences: SharedPreferences = context.getSharedPreferences(PREF_FILE_DELIVERIES, Context.MODE_PRIVATE)

  /**
   * A missing ID, or a stored name matching no enum constant, yields DeliveryState.NULL.
   */
  fun getDeliveryState(deliveryId: String): DeliveryState {
    val storedState = preferences.getString(deliveryId, null)
    return DeliveryState.values().singleOrNull {
      it.name == storedState
    } ?: DeliveryState.NULL
  }

  fun countDeliveries(state: DeliveryState) = preferences.all.entries.count { state.name == it.value }

  fun setDeliveryState(deliveryId: String, state: DeliveryState) {
    preferences.edit().putString(deliveryId, state.name).apply()
  }

  fun getDeliveryIDs(state: DeliveryState): Set<String> {
    return preferences.all.entries.filter {
      it.value == state.name
    }.map { it.key }.toSet()
  }

  /**
   * Returns false when no delivery is in the state, even for an empty expected set. With at least
   * one match, an empty expected set gives true.
   */
  fun allDeliveriesInState(expectedDeliveries: Set<String>, state: DeliveryState): Boolean =
      getDeliveryIDs(state).takeIf{ it.isNotEmpty() }?.let{ collected ->
        expectedDeliveries.all { deliveryId -> containsDelivery(collected, deliveryId) }
      } ?: false

  /**
   * Member extension, callable only with a store in scope. COLLECT keeps the task's IDs stored as
   * COLLECTED, DELIVER those stored as DELIVERED. The order follows the preferences map.
   */
  fun JobTask.getConfirmedDeliveriesFromCurrentTask(): List<String> {
    val deliveryIds = metadata?.deliveries.orEmpty().map { it.id }
    return when (action) {
      Action.COLLECT -> DeliveryState.COLLECTED
      Action.DELIVER -> DeliveryState.DELIVERED
      else -> return deliveryIds
    }.let { state ->
      preferences.all.entries.asSequence().filter {
        it.value == state.name && deliveryIds.contains(it.key)
      }.map { it.key }.toList()
    }
  }

  fun clear() {
    preferences.edit().clear().apply()
  }
}
