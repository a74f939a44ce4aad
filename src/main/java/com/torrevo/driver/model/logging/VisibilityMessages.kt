/*
 * Builds visibility phrases by appending a fixed suffix to a value.
 */
package com.torrevo.driver.model.logging

object VisibilityMessages {

    @JvmStatic
    fun describeHidden(value: String) = "$value is hidden"

    @JvmStatic
    fun describeDisplayed(value: String) = "$value is displayed"

}
