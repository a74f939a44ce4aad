/*
 * A SettingEnabled type that carries one enabled flag.
 */
package com.torrevo.driver.model

class AutomaticDateAndTimeEnabled(enabled: Boolean) : SettingEnabled(enabled)
