/*
 * Hands the language bound to the holder to the callback. The language is read at click time, so a
 * recycled row reports its latest binding.
 */
package com.torrevo.driver.view.language

import android.view.View
import com.torrevo.driver.model.Language

class ItemClickListener(private val holder: LanguageViewHolder,
                        private val onLanguageClick: (Language) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onLanguageClick.invoke(holder.language)
    }
}
