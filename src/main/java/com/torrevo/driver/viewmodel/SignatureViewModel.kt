/*
 * Forwards a captured signature bitmap or a refusal reason, each with the customer's name, to
 * SignatureSubmitter, and exposes that repository's delivery.
 */
package com.torrevo.driver.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.SignatureRefusalReason
import com.torrevo.driver.model.repository.SignatureSubmitter

class SignatureViewModel(private val signatureRepository: SignatureSubmitter) : ViewModel() {

    fun saveSignature(customerName: String, bitmap: Bitmap) {
        signatureRepository.submitSignature(customerName, bitmap)
    }

    fun refuseSignature(customerName: String, refusalReason: SignatureRefusalReason) {
        signatureRepository.submitRefusal(customerName, refusalReason)
    }

    /**
     * A getter, so each read calls getDelivery again rather than keeping a value.
     */
    val delivery get() = signatureRepository.getDelivery()
}
