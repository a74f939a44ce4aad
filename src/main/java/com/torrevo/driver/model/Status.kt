/*
 * Driver availability states, each paired with its wire string.
 */
package com.torrevo.driver.model

enum class Status(val status: String) {
    OFFLINE("offline"),
    ONLINE("online"),
    READY("ready"),
    WORKING("working"),
    BLOCKED("blocked");
    companion object {
        @JvmStatic
        fun from(value: String?): Status? = values().find { it.status == value }
    }
}
