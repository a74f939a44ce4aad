/*
 * Feeds a fixed list of navigation items to a RecyclerView. Each row is inflated from the
 * navigation item layout and gets the shared click listener once, when it is created; binding then
 * only swaps in the item at that position.
 */
package com.torrevo.driver.view.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R

class NavigationAdapter(private val items: List<NavigationItem>, private val listener: (NavigationItem) -> Unit) : RecyclerView.Adapter<NavigationItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NavigationItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_main_navigation_item, parent, false)
        return NavigationItemViewHolder(view, listener)
    }
}
