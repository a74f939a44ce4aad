/*
 * Base dialog fragment that supplies a shared frame. onCreateView inflates it, sets the optional
 * icon and hands the content container to inflateContent for subclasses to fill. onCreateDialog
 * builds a BackPressDialog, and onActivityCreated passes the dialog and widthRatio to
 * ViewDecorator.
 */
package com.torrevo.driver.view.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.torrevo.driver.R
import com.torrevo.driver.view.widget.ViewDecorator

open class FullScreenDialogFragment : DialogFragment() {

    /**
     * Passed to ViewDecorator with 0f; subclasses may override it, and an iconRes of zero means no
     * icon is set.
     */
    protected open val widthRatio = 0.8f
    protected open val iconRes = 0

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.widget_full_screen_dialog, container)
        if (iconRes != 0) {
            val imageViewIcon = root.findViewById<ImageView>(R.id.image_view_icon)
            imageViewIcon.setImageResource(iconRes)
        }
        val viewGroupContent = root.findViewById<ViewGroup>(R.id.container_content)
        inflateContent(inflater, viewGroupContent)
        return root
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewDecorator.decorate(requireContext(), dialog, widthRatio, 0f)
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BackPressDialog(this,
                requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Does nothing by default, so the back key leaves the dialog open unless a subclass overrides
     * this.
     */
    internal open fun onBackRequested() {}

    @CallSuper
    protected open fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {}
}
