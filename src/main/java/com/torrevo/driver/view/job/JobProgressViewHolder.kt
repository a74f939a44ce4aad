/*
 * Holds the views of one job progress row, looked up by id once when the holder is created so each
 * bind can reuse them.
 */
package com.torrevo.driver.view.job

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.view.widget.CircleBorderImageView

class JobProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField val container: View = view.findViewById(R.id.job_progress_details_item_container)
    @JvmField val lineAbove: View = view.findViewById(R.id.job_progress_details_item_point_image_line1)
    @JvmField val lineBelow: View = view.findViewById(R.id.job_progress_details_item_point_image_line2)
    @JvmField val pointImage: CircleBorderImageView = view.findViewById(R.id.job_progress_details_item_point_image)
    @JvmField val pointTime: TextView = view.findViewById(R.id.job_progress_details_item_point_time)
    @JvmField val nameText: TextView = view.findViewById(R.id.job_progress_details_item_name)
    @JvmField val addressText: TextView = view.findViewById(R.id.job_progress_details_item_address)

}
