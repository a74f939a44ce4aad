package com.torrevo.driver.model

import b.g.g.d_2

/**
 * Each entry pairs a DeliveryHistory with a String.
 */
class DeliveryHistoryList : ArrayList<d_2<DeliveryHistory, String>>()
