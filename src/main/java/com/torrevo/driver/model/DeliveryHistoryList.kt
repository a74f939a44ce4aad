/*
 * Mutable list pairing each DeliveryHistory with an accompanying string.
 */
package com.torrevo.driver.model

import androidx.core.util.Pair

class DeliveryHistoryList : ArrayList<Pair<DeliveryHistory, String>>()
