/*
 * Adapts a single callback to Animation.AnimationListener, calling it only when the animation ends
 * and ignoring start and repeat.
 */
package com.torrevo.driver.util

import android.view.animation.Animation

class AnimationEndListener internal constructor(private val onEnd: () -> Unit) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }
}
