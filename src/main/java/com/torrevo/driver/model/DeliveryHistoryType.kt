/*
 * Maps "delivery" and "ride" to constants, matching case exactly; from returns null for null or
 * unmatched strings.
 */
package com.torrevo.driver.model

enum class DeliveryHistoryType(val type: String) {
    
    DELIVERY("delivery"),
    RIDE("ride");
    
    companion object {
        
        fun from(value: String?): DeliveryHistoryType? {
            values().forEach {
                if (it.type == value) {
                    return it
                }
            }
            return null
        }
    }
}
