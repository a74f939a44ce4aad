/*
 * Lists the navigation apps that can be chosen as the default.
 */
package com.torrevo.driver.model

enum class DefaultNavigationApp {
    WAZE,
    GOOGLE_MAPS
}
