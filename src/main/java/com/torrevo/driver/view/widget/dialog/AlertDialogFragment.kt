/*
 * Builds a two-button alert inside the full-screen dialog frame. inflateContent inflates the alert
 * layout into the content container, and bindViews fills it from the constructor arguments. A zero
 * resource ID means that part is unset, so it is hidden or left as laid out. Clicks go through
 * NegativeClickListener and PositiveClickListener, which dismiss and then notify listener.
 * Subclasses reuse bindViews with their own layout and read buttonPositive after it has run.
 */
package com.torrevo.driver.view.widget.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.torrevo.driver.R
import com.torrevo.driver.util.setVisibleOrGone
import java.util.Locale

open class AlertDialogFragment(
        override val iconRes: Int = 0,
        @StringRes
        private val titleRes: Int = 0,
        @StringRes
        private val subtitleRes: Int = 0,
        private val subtitle: String? = null,
        @StringRes
        private val messageRes: Int = 0,
        @StringRes
        private val negativeTextRes: Int = 0,
        @StringRes
        private val positiveTextRes: Int = 0,
        private val disablePositive: Boolean = false,
        private val allCaps: Boolean = false,
        private val boldSubtitle: Boolean = false,
        private val doOnDismiss: () -> Unit = EmptyAction) : FullScreenDialogFragment() {

    /**
     * Receives button callbacks; when null, a click only dismisses the dialog.
     */
    var listener: DialogListener? = null
    /**
     * Placed into the custom container during bindViews, so it must be set before the content is
     * inflated to appear.
     */
    var customView: View? = null
    /**
     * Assigned only in bindViews; reading it earlier throws because it is lateinit.
     */
    lateinit var buttonPositive: Button

    open override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling; defaults to EmptyAction.
        doOnDismiss()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        val view = inflater.inflate(R.layout.widget_dialog_alert, container, true)
        bindViews(view)
    }

    protected fun bindViews(view: View) {
        val negativeButton = view.findViewById<Button>(R.id.button_negative)
        if (negativeButton != null) {
            negativeButton.setOnClickListener(NegativeClickListener(this))
        }
        buttonPositive = view.findViewById(R.id.button_positive)
        val separatorView = view.findViewById<View>(R.id.separator_view)
        buttonPositive.setOnClickListener(PositiveClickListener(this))
        if (disablePositive) {
            buttonPositive.isEnabled = false
        }
        // With no negative text, the button and its separator are hidden, leaving only the
        // positive button.
        if (negativeTextRes != 0) {
            if (negativeButton != null) {
                negativeButton.setText(negativeTextRes)
            }
        } else {
            negativeButton?.setVisibleOrGone(false)
            separatorView?.setVisibleOrGone(false)
        }
        if (positiveTextRes != 0) {
            buttonPositive.setText(positiveTextRes)
        }
        if (titleRes != 0) {
            val textViewTitle = view.findViewById<TextView>(R.id.text_view_title)
            textViewTitle.setText(titleRes)
            if (allCaps) {
                // Locale.US keeps the uppercase result independent of the device locale, for
                // example avoiding Turkish dotless-i mapping.
                val title = textViewTitle.text.toString().uppercase(Locale.US)
                textViewTitle.text = title
            }
        }

        val subtitleView = view.findViewById<TextView>(R.id.text_view_subtitle)
        val subtitleBold = view.findViewById<TextView>(R.id.text_view_subtitle_bold)
        // Exactly one subtitle view is shown: the bold one when boldSubtitle is true, otherwise
        // the plain one.
        subtitleBold?.setVisibleOrGone(boldSubtitle)
        subtitleView?.setVisibleOrGone(!boldSubtitle)
        bindSubtitle(if (boldSubtitle) subtitleBold else subtitleView)

        val textView = view.findViewById<TextView>(R.id.text_view_message)
        if (messageRes != 0) {
            textView.setText(messageRes)
        }
        val customViewContainer = view.findViewById<ViewGroup>(R.id.container_custom_view)
        if (customViewContainer != null) {
            // Cleared first so the container holds at most the current customView.
            customViewContainer.removeAllViews()
            val customView = this.customView
            if (customView != null) {
                customViewContainer.addView(customView)
                customViewContainer.setVisibleOrGone(true)
            } else {
                customViewContainer.setVisibleOrGone(false)
            }
        }

    }

    private fun bindSubtitle(view: TextView?) {
        // subtitleRes wins over the subtitle string; with neither, or with an empty string, the
        // chosen view is hidden.
        if (subtitleRes != 0) {
            view?.setText(subtitleRes)
        } else if (subtitle != null && subtitle.isNotEmpty()) {
            view?.text = subtitle
        } else {
            view?.setVisibleOrGone(false)
        }
    }
}
