/*
 * Binds each catalog language to a row and marks the one whose code matches the current selection.
 * Row clicks pass through a SelectionNotifier, which records the new selection here before calling
 * the caller's callback. The adapter issues no notify calls itself, so the marks only change when
 * rows are bound again, which here happens through activity recreation.
 */
package com.torrevo.driver.view.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.Language

class LanguageAdapter(private val languageList: List<Language>,
                      private var language: Language,
                      onLanguageClick: (Language) -> Unit) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * Wrapping the outer callback means every view holder updates the selection before the caller
     * hears about the click.
     */
    private val onLanguageClick: (Language) -> Unit = SelectionNotifier(this, onLanguageClick)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languageList[position]

        // Only codes are compared, so two languages with the same language code but different
        // countries would both show as selected.
        holder.bind(language, language.languageCode == this.language.languageCode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_language, parent, false)
        return LanguageViewHolder(view, onLanguageClick)
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    internal fun setSelectedLanguage(language: Language) {
        this.language = language
    }
}
