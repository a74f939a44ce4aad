package com.torrevo.driver.view.main

import com.torrevo.driver.util.isStagingBuild

/**
 * The drawer entries in NavigationItem order; the debug location entries only on staging builds.
 */
class DrawerItemsProvider(private val activity: BaseMainActivity) : () -> List<NavigationItem> {
    override fun invoke(): List<NavigationItem> {
        val debugItems = listOf(NavigationItem.GET_DEBUG_LOCATION, NavigationItem.CLEAR_DEBUG_LOCATION)
        // Filtering values() keeps the enum's declaration order; on staging builds every entry
        // stays.
        return NavigationItem.values().filter { isStagingBuild() || it !in debugItems }
    }
}
