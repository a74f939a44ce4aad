/*
 * Starts a Glide bitmap load of the view's imageUrl into its inner ImageView, center- and
 * circle-cropped, with the view's imageRequest as listener. It runs only when a URL and a host
 * activity exist; otherwise it hides progress and calls retryLoad.
 */
package com.torrevo.driver.view.widget

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torrevo.driver.ViewIds

class ImageLoadRunnable(private val view: RoundImageView) : Runnable {
    override fun run() {
        val activity = view.hostActivity
        val request = view.imageUrl
        // An empty URL is treated like a missing one and takes the else branch.
        if (request != null && request.isNotEmpty() && activity != null) {
            view.setProgressVisible(true)
            val options = RequestOptions()
            options.centerCrop()
            options.apply(options.circleCrop())
            val builder = Glide.with(activity)
                    .asBitmap()
            builder.load(view.imageUrl)
            val optionsBuilder = builder.apply(options)
            optionsBuilder.listener(view.imageRequest)
            optionsBuilder.into(view.findViewById<ImageView>(ViewIds.image_view))
        } else {
            view.setProgressVisible(false)
            view.retryLoad()
        }
    }
}
