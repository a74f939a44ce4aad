package com.torrevo.driver.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.torrevo.driver.R
import com.torrevo.driver.util.setVisibleOrGone

/**
 * Displays an information panel with a title, a POI title, an address and a notes section.
 */
class InfoPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val titleView: TextView
    private val poiTitleView: TextView
    private val addressView: TextView
    private val notesView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.widget_info_panel,
            this,
            true
        )

        // Consumes taps on the panel's content and forwards them to the panel's performClick, so
        // they don't fall through to views below. (inflate with attachToRoot returns the panel
        // itself; its content is the first child.)
        getChildAt(0).isClickable = true
        getChildAt(0).setOnClickListener(PerformClickListener(this))
        titleView = view.findViewById(R.id.text_view_title)
        poiTitleView = view.findViewById(R.id.text_view_poi_title)
        addressView = view.findViewById(R.id.text_view_address)
        notesView = view.findViewById(R.id.text_view_notes)
    }

    /**
     * Sets the title of the info panel.
     */
    fun setTitle(title: CharSequence?) {
        // Shown even when the title is null or empty.
        titleView.setVisibleOrGone(true)
        titleView.text = title
    }

    /**
     * Sets the POI title of the info panel.
     */
    fun setPoiTitle(poiTitle: CharSequence?) {
        // Only null hides the POI title; an empty string keeps an empty line visible.
        if (poiTitle != null) {
            poiTitleView.setVisibleOrGone(true)
            poiTitleView.text = poiTitle
        } else {
            poiTitleView.setVisibleOrGone(false)
        }
    }

    /**
     * Sets the address of the info panel.
     */
    fun setAddress(text: CharSequence) {
        addressView.setVisibleOrGone(true)
        addressView.text = text
    }

    /**
     * Sets the notes of the info panel.
     */
    fun setNotes(notes: CharSequence?) {
        // Null or empty notes hide the section and leave the old text in place.
        notesView.setVisibleOrGone(!TextUtils.isEmpty(notes))
        if (!TextUtils.isEmpty(notes)) {
            notesView.text = notes
        }
    }

    /**
     * Hides all sections of the info panel.
     */
    fun hideAll() {
        titleView.setVisibleOrGone(false)
        poiTitleView.setVisibleOrGone(false)
        addressView.setVisibleOrGone(false)
        notesView.setVisibleOrGone(false)
    }
}
