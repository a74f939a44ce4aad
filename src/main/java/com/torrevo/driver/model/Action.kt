/*
 * Maps action strings to enum constants and groups the payment actions.
 */
package com.torrevo.driver.model

enum class Action(val action: String) {
    DRIVE("drive"),
    COLLECT("collect"),
    DELIVER("deliver"),
    DEBIT("debit"),
    CREDIT("credit"),
    PICKUP("pickup"),
    DROPOFF("dropoff"),
    GET_SIGNATURE("getSignature");
    companion object {
        /**
         * Matching is exact and case-sensitive, so a null or unknown string gives null.
         */
        fun from(action: String?) = values().firstOrNull { it.action == action }

        val PAYMENTS = listOf(CREDIT, DEBIT)
    }
}
