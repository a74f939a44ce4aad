/*
 * A single language row. Its click listener is attached once, when the holder is created, and
 * reads the language only at click time. bind sets the language, the display name and the check
 * mark each time the row is used or reused.
 */
package com.torrevo.driver.view.language

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.Language

class LanguageViewHolder(itemView: View, onLanguageClick: (Language) -> Unit) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is assigned only by bind. A click that arrived before the first bind would throw
     * because the property is still uninitialized.
     */
    internal lateinit var language: Language

    private val textView: TextView = itemView.findViewById(R.id.text_view)
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)

    init {
        itemView.isClickable = true

        itemView.setOnClickListener(ItemClickListener(this, onLanguageClick))
    }

    fun bind(language: Language, selected: Boolean) {
        this.language = language
        this.textView.text = LanguageCatalog.getDisplayName(itemView.context, language)
        // GONE rather than INVISIBLE, so unselected rows keep no space for the mark.
        this.imageView.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
