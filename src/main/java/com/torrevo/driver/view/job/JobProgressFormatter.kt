/*
 * Turns job progress tasks into the row titles of the progress screen, using the context's string
 * resources. formatTaskTitle chooses by the task's position first and its action second. It hands
 * drive steps to formatDriveAction, payment steps to formatPaymentLabel and the first row to
 * formatAcceptedDate. The date formats sit in the companion object and are shared by every
 * instance.
 */
package com.torrevo.driver.view.job

import android.content.Context
import android.util.Log
import com.torrevo.driver.R
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.JobProgressTask
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.PointType
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Locale

class JobProgressFormatter(private val context: Context) {



    /**
     * Joins refs with a comma and space, so refs A1 and B2 give "A1, B2"; a null or empty list
     * gives an empty string.
     */
    fun formatDeliveryRefs(deliveries: List<Delivery>?): String {
        return if (deliveries != null) {
            deliveries.joinToString(", ") { it.ref }
        } else {
            ""
        }
    }

    /**
     * Position wins over action: index 0 is the accepted-date line and the last index is the
     * completed line. With taskCount 5, only indexes 1 to 3 reach the action checks. PICKUP,
     * DROPOFF and GET_SIGNATURE give null when point is null, and the trailing elvis turns that
     * into an empty string.
     */
    fun formatTaskTitle(
            task: JobProgressTask,
            point: Point?,
            didTriggerDriveToPickup: Boolean,
            pointType: PointType,
            index: Int,
            taskCount: Int): String {

        return if (index == 0) {
            formatAcceptedDate(task.title)
        } else if (index == taskCount - 1) {
            context.getString(R.string.job_progress_completed)
        } else {
            requireNotNull(task.action){"action cannot be null"}
            if (task.action === Action.DRIVE) {
                formatDriveAction(task, pointType, didTriggerDriveToPickup)
            } else if (task.action === Action.COLLECT) {
                context.getString(R.string.job_progress_pick_up,
                        formatDeliveryRefs(task.deliveries))
            } else if (task.action === Action.DELIVER) {
                context.getString(R.string.job_progress_drop_off,
                        formatDeliveryRefs(task.deliveries))
            } else if (task.action === Action.DEBIT) {
                formatPaymentLabel(task.deliveries, true)
            } else if (task.action === Action.CREDIT) {
                formatPaymentLabel(task.deliveries, false)
            } else if (task.action === Action.PICKUP) {
                point?.let {
                    context.getString(R.string.job_progress_pick_up, point.name)
                }
            } else if (task.action === Action.DROPOFF) {
                point?.let {
                    context.getString(R.string.job_progress_drop_off, point.name)
                }
            } else if (task.action === Action.GET_SIGNATURE) {
                point?.let {
                    context.getString(R.string.action_signature_get_customer_signature)
                }
            } else {
                ""
            }
        } ?: ""
    }

    /**
     * Checks run top down. A non-free-ride task in NOT_VISITED reads as drive to pick-up when
     * didTriggerDriveToPickup is set, and as drive to drop-off otherwise. Any other state falls
     * back to the point type, where DELIVERY shows the task's own title.
     */
    private fun formatDriveAction(task: JobProgressTask, type: PointType, didTriggerDriveToPickup: Boolean): String {
        return if (type != PointType.FREE_RIDE &&
                task.state === JobProgressTask.State.NOT_VISITED &&
                didTriggerDriveToPickup
        ) {
            context.getString(R.string.job_progress_drive_to_pick_up)
        } else if (type != PointType.FREE_RIDE &&
                task.state === JobProgressTask.State.NOT_VISITED
        ) {
            context.getString(R.string.job_progress_drive_to_drop_off)
        } else if (type === PointType.DELIVERY) {
            task.title
        } else if (type === PointType.RIDE) {
            context.getString(R.string.ride_title)
        } else if (type === PointType.FREE_RIDE) {
            context.getString(R.string.free_ride_title)
        } else {
            ""
        }
    }

    /**
     * Expects the raw title in the yyyy-MM-dd'T'HH:mm:ss.SSS pattern ending in a literal Z and
     * rewrites it as time / day month year. Any exception is logged and replaced by the
     * not-available text, so a bad title does not propagate.
     */
    private fun formatAcceptedDate(rawTitle: String): String {
        try {
            val date = isoDateFormat.parse(rawTitle)
            return context.getString(R.string.job_progress_accepted, displayDateFormat.format(date))
        } catch (ex: Exception) {
            Log.e(TAG, "ParseException when parsing $rawTitle", ex)
            return context.getString(R.string.job_progress_accepted,
                    context.getString(R.string.job_progress_not_available))
        }

    }

    /**
     * Only the first delivery's payment decides the label: cash picks the cash debit or credit
     * string, and any other method picks the card one. A first delivery without a payment throws
     * IllegalStateException.
     */
    private fun formatPaymentLabel(deliveries: List<Delivery>?, isDebit: Boolean): String {
        if (deliveries == null || deliveries.isEmpty()) {
            return ""
        }

        val firstDelivery = deliveries.first()
        val payment = firstDelivery.payment
                ?: throw IllegalStateException("Payment cannot be null for first delivery " + deliveries.first().ref)

        return context.getString(
                if (Payment.Method.CASH === payment.method && isDebit)
                    R.string.job_progress_debit_cash
                else if (Payment.Method.CASH === payment.method)
                    R.string.job_progress_credit_cash
                else if (isDebit)
                    R.string.job_progress_debit_card
                else
                    R.string.job_progress_credit_card)
    }

    companion object {

        private val TAG = JobProgressFormatter::class.java.simpleName

        /**
         * Both formats use Locale.US, so month names in the displayed date are English whatever
         * the device locale.
         */
        private val isoDateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        private val displayDateFormat = FastDateFormat.getInstance("HH:mm / dd MMMM yyyy", Locale.US)
    }

}
