/*
 * Glide listener for RoundImageView loads: it hides the progress indicator on both outcomes, and
 * on success wraps the bitmap in a circular RoundedBitmapDrawable and sets it on the inner
 * ImageView itself.
 */
package com.torrevo.driver.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torrevo.driver.ViewIds

class RoundImageListener(private val view: RoundImageView,
                         private val context: Context) : RequestListener<Bitmap> {
    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean): Boolean {
        view.setProgressVisible(false)
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is skipped.
        return true
    }

    override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean): Boolean {
        view.setProgressVisible(false)
        val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        drawable.setCircular(true)
        view.findViewById<ImageView>(ViewIds.image_view).setImageDrawable(drawable)
        // Returning true keeps Glide from also handing the bitmap to the target, so the circular
        // drawable set above is what stays shown.
        return true
    }
}
