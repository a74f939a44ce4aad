/*
 * Row view for one navigation item. The click listener is attached once in init and reads
 * navigationItem when clicked, so rebinding to another item needs only bindItem, which updates
 * both the item and its label.
 */
package com.torrevo.driver.view.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R

class NavigationItemViewHolder(itemView: View, listener: (NavigationItem) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.text_view)

    internal var navigationItem: NavigationItem? = null

    init {
        itemView.isClickable = true
        itemView.setOnClickListener(NavigationItemClickListener(this, listener))
    }

    fun bindItem(navigationItem: NavigationItem) {
        this.navigationItem = navigationItem
        titleView.text = itemView.context.getString(navigationItem.labelRes)
    }
}
