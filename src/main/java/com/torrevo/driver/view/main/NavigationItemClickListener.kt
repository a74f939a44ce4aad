/*
 * Reports the item bound to the holder at the moment of the click; a click before any item is
 * bound is ignored.
 */
package com.torrevo.driver.view.main

import android.view.View

class NavigationItemClickListener(private val holder: NavigationItemViewHolder, private val listener: (NavigationItem) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigationItem = holder.navigationItem ?: return
        listener(navigationItem)
    }
}
