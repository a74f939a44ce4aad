/*
 * Shows an image inside an inflated layout that also has a progress bar. A resource given in the
 * layout is applied right away. URL loading is posted through ImageLoadRunnable when the view is
 * attached and each time setImageUrl is called. On detach, the Glide request on the image view is
 * cleared, unless the host activity is already destroyed.
 */
package com.torrevo.driver.view.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds

/**
 * View that displays an image loaded by Glide, or a resource given in the layout.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    internal var imageUrl: String? = null
    private var imageResId: Int? = null
    internal val imageRequest: com.bumptech.glide.request.RequestListener<Bitmap> = RoundImageListener(this, context)

    init {
        LayoutInflater.from(context).inflate(
            R.layout.widget_round_image,
            this,
            true
        )

        // imageResId is set only when the attribute is present, so applyImageResource does nothing
        // when the layout gives no resource.
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).also {
            try {
                if (it.hasValue(0)) {
                    imageResId = it.getResourceId(0, 0)
                }
            } finally {
                it.recycle()
            }
        }
        applyImageResource()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // hostActivity is null for a destroyed activity, so Glide is not called with it.
        hostActivity?.let { Glide.with(it).clear(findViewById<ImageView>(ViewIds.image_view)) }
    }

    internal fun setProgressVisible(visible: Boolean) {
        findViewById<ProgressBar>(ViewIds.progress_bar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun loadImage() {
        // Posted to the view's message queue, so the load runs later instead of inside the caller.
        post(ImageLoadRunnable(this))
    }

    /**
     * Called when there is nothing to load: the image from the layout is shown again.
     */
    internal fun retryLoad() {
        applyImageResource()
    }

    private fun applyImageResource() {
        imageResId?.also { findViewById<ImageView>(ViewIds.image_view).setImageResource(it) }
    }

    private fun normalizeUrl(url: String?) = when {
        url == null -> null
        url.startsWith("//") -> "http:$url"
        else -> url
    }

    /**
     * Sets the image url from where glide will fetch the displayed image.
     */
    fun setImageUrl(url: String?) {
        imageUrl = normalizeUrl(url)
        loadImage()
    }

    internal val hostActivity: Activity?
        get() = (context as Activity).run {
            if (isDestroyed) {
                null
            } else {
                this
            }
        }
}
