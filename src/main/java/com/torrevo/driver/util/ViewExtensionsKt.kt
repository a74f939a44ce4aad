/*
 * Provides Kotlin extension helpers for text styling, resources, fragments, visibility, PDF
 * viewing and bitmap scaling. Most wrap one platform or AndroidX call. The fragment helpers act on
 * whatever fragment sits in a container id, and each of them commits its transaction right away.
 */
package com.torrevo.driver.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.showToast
import com.torrevo.driver.R

fun TextView.setTextStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

fun Context.getDimension(res: Int): Float {
    return this.resources.getDimension(res)
}

fun Context.getDimensionPixelSize(res: Int): Int {
    return this.resources.getDimensionPixelSize(res)
}

fun TextView.setTextWithStyle(@StringRes text: Int, @StyleRes style: Int) {
    this.setText(text)
    setTextStyle(style)
}

fun TextView.setTextWithStyle(text: CharSequence, @StyleRes style: Int) {
    this.setText(text)
    setTextStyle(style)
}

fun Animation.setAnimationEnd(onAnimationEnd: () -> Unit) {
    // Animation keeps one listener, so this replaces any listener set earlier.
    this.setAnimationListener(AnimationEndListener(onAnimationEnd))
}

fun Fragment.isFragmentActive(): Boolean {
    // Every condition must hold: the host activity is present and not finishing, and the fragment
    // is added, has its visible hint set and is not detached.
    val activity = this.activity
    return activity != null &&
            !activity.isFinishing &&
            this.isAdded &&
            this.userVisibleHint &&
            !this.isDetached
}

fun FragmentManager.hasFragment(@IdRes frameView: Int, clazz: Class<out Fragment>): Boolean {
    // This compares exact runtime classes, so a subclass of clazz does not match, and an empty
    // container gives false.
    return this.findFragmentById(frameView)?.let { it::class.java == clazz } ?: false
}

/**
 * Returns the id from commit, or null when the container holds no fragment, in which case nothing
 * is removed.
 */
fun FragmentManager.removeFragment(@IdRes frameView: Int): Int? = this.findFragmentById(frameView)?.run {
    val transaction = this@removeFragment.beginTransaction()
    transaction.remove(this)
    transaction.commit()
}

fun FragmentManager.replaceFragment(@IdRes frameView: Int, newFragment: Fragment) {
    val transaction = this.beginTransaction()
    transaction.replace(frameView, newFragment)
    transaction.commit()
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.openPdfFromUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(Uri.parse(url), "application/pdf")
    // Assigning flags replaces any earlier flags, so NEW_TASK is added after it; NEW_TASK (here and
    // on the chooser that is started) is needed when this is not an activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val list = packageManager.queryIntentActivities(intent,
        PackageManager.MATCH_ALL
    )
    // When no installed activity can view a PDF, a toast is shown instead of the chooser.
    if (list.size > 0) {
        startActivity(Intent.createChooser(intent, getString(R.string.open_with)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } else {
        showToast(this, R.string.no_pdf_application)
    }
}

fun Bitmap.scaleBitmap(maxWidth: Int, maxHeight: Int): Bitmap {
    var width = this.width
    var height = this.height

    // Halves both sides while either is over its limit, keeping the aspect ratio.
    while (width > maxWidth || height > maxHeight) {
        // For example, 1000x600 with limits of 400x400 becomes 500x300 and then 250x150. Integer
        // division rounds down, and the last halving can leave a side well under its limit.
        width /= 2
        height /= 2
    }

    // Passing false turns off bilinear filtering for the scaled copy.
    return Bitmap.createScaledBitmap(this, width, height, false)
}
