/*
 * Draws one fleet as a header row followed by one row per contact. Position 0 is view type 0,
 * bound with the fleet's logo and name. Every later position is type 1, bound with contact
 * position − 1. Example: with 3 contacts the count is 4, and position 3 shows contactList[2] with
 * the last-row flag set.
 */
package com.torrevo.driver.view.supervisor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.Fleet
import com.torrevo.driver.util.formatContactPhone

class CallSupervisorCardAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var fleet: Fleet? = null

    /**
     * Replaces the whole fleet and redraws every row; passing null empties the list.
     */
    fun setFleet(fleet: Fleet?) {
        this.fleet = fleet
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (fleet == null) return 0
        // The extra 1 is the header row, so a fleet with no contacts still shows its header.
        return fleet!!.contactList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return FleetViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_call_supervisor_card_header, parent, false))
            }
            1-> {
                return SupervisorItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_holder_call_supervisor_card_item, parent, false))
            }
            else -> throw IllegalStateException("Unknown view type in CallSupervisorCardAdapter")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a bind arriving while no fleet is set; the later !! reads depend on this
        // check.
        if (fleet == null) return

        if (holder is FleetViewHolder) {
            holder.bind(fleet!!.logoUrl, fleet!!.name)
        } else if (holder is SupervisorItemViewHolder){
            val contact = fleet!!.contactList[position - 1]
            // The last argument is true only for the final contact, e.g. position 4 when the count
            // is 5.
            holder.bind(context, contact.fullName, formatContactPhone(contact), position == itemCount - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }
}
