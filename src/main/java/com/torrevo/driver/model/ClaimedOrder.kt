/*
 * Pairs an order reference with an optional id.
 */
package com.torrevo.driver.model

class ClaimedOrder(val ref: String, val id: String?) {
}
