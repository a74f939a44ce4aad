/*
 * Passes its enabled flag unchanged to SettingEnabled and adds no members.
 */
package com.torrevo.driver.model

class LocationEnabled(enabled: Boolean) : SettingEnabled(enabled)
