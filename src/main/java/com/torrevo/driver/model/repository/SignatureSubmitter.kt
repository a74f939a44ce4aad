/*
 * Records a customer's signature or a refusal for the current job task. Each submission calls
 * jobModel.setSignature with a UTC timestamp and the customer name. It passes either a Base64 PNG
 * with a null reason, or a null signature with the refusal reason. It then completes the current
 * task. getDelivery checks the current task and returns its first delivery for display, throwing
 * IllegalStateException on any missing piece.
 */
package com.torrevo.driver.model.repository

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import com.torrevo.driver.R
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.SignatureRefusalReason
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.util.currentUtcIsoDate
import com.torrevo.driver.util.scaleBitmap
import java.io.ByteArrayOutputStream

class SignatureSubmitter(context: Context,
                         private val jobModel: JobModel) {
    /**
     * This is the upper bound, from an integer resource, for both the width and height of the
     * uploaded image.
     */
    private val maxSignatureDimension: Int =
            context.resources.getInteger(R.integer.signature_max_dimension)

    private fun uploadSignature(name: String, signature: Bitmap) {
        jobModel.setSignature(currentUtcIsoDate(),
                name,
                encodeSignature(signature),
                null)
    }

    fun getDelivery(): Delivery {
        val task = jobModel.currentTask ?:
            throw IllegalStateException("No task in progress for signature")
        // Only a task whose action is GET_SIGNATURE may be signed; any other task throws.
        if (Action.GET_SIGNATURE != task.action) {
            throw IllegalStateException("Invalid task action for signature: $task")
        }

        val deliveries = task.metadata?.deliveries ?:
                throw IllegalStateException("No metadata for signature")
        // An empty deliveries list throws rather than returning null; only the first delivery is
        // used.
        return deliveries.firstOrNull() ?:
                throw IllegalStateException("No deliveries for signature metadata")
    }

    fun submitSignature(customerName: String, bitmap: Bitmap) {
        // The signature is recorded before the task is completed; submitRefusal keeps the same
        // order.
        uploadSignature(customerName, bitmap)
        jobModel.completeCurrentTask()
    }

    fun submitRefusal(customerName: String, refusalReason: SignatureRefusalReason) {
        uploadRefusal(customerName, refusalReason.reason)
        jobModel.completeCurrentTask()
    }

    private fun uploadRefusal(name: String, reason: String) {
        jobModel.setSignature(
                currentUtcIsoDate(),
                name,
                null,
                reason)
    }

    private fun encodeSignature(signature: Bitmap): String {
        val scaledSignature = signature.scaleBitmap(
                maxSignatureDimension,
                maxSignatureDimension)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        scaledSignature.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        // NO_WRAP keeps the Base64 text on one line, with no newline characters.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    }
}
