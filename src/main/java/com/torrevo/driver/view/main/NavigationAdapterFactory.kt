package com.torrevo.driver.view.main

/**
 * Builds the drawer list adapter; a tapped entry opens its screen through DrawerItemAction.
 */
class NavigationAdapterFactory(private val activity: BaseMainActivity) : () -> NavigationAdapter {
    override fun invoke(): NavigationAdapter {
        // The drawer items are read from the activity each time an adapter is built.
        return NavigationAdapter(activity.navigationDrawerItems, DrawerItemAction(activity))
    }
}
