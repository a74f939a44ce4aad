/*
 * Sealed base for settings carrying an on/off flag, exposed to Java as a field.
 */
package com.torrevo.driver.model

sealed class SettingEnabled(@JvmField val isEnabled: Boolean)
