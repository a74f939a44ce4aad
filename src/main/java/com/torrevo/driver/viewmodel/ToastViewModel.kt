/*
 * Passes each toast request to FeedbackNotifier. Callers pick a string resource or plain text, and
 * a plain call, a timed call with sound, or a call with options.
 */
package com.torrevo.driver.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.repository.FeedbackNotifier

class ToastViewModel(private val toastRepository: FeedbackNotifier) : ViewModel() {

    fun showToastWithDuration(@StringRes text: Int, duration: Int) {
        toastRepository.showToastWithSound(text, duration)
    }

    fun showToastTextWithDuration(text: String, duration: Int) {
        toastRepository.showTextToastWithSound(text, duration)
    }

    /**
     * Alias of showToastText; both end in showTextToast.
     */
    fun show(text: String) {
        showToastText(text)
    }

    fun showToastText(text: String) {
        toastRepository.showTextToast(text)
    }

    fun showToastResource(@StringRes text: Int) {
        toastRepository.showToast(text)
    }

    /**
     * Calls playSound instead of a show method, passing the resource id and both booleans through
     * unchanged.
     */
    fun showToastResourceWithOptions(@StringRes text: Int, duration: Boolean, cancel: Boolean) {
        toastRepository.playSound(text, duration, cancel)
    }
}
