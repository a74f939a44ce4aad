/*
 * Shows the deliveries of the current job task as a list for the driver to collect or deliver,
 * depending on the flag given to newInstance. A delivery is confirmed either by scanning its
 * barcode or by tapping its row. A scan comes back through onActivityResult and is matched through
 * deliveryIds. A tapped row opens ConfirmDeliveryActivity. The list is redrawn from
 * DeliveryViewModel on every onResume and on each JobUpdatedEvent received while resumed.
 * Confirming the slider advances the task at once when every delivery is already in the target
 * state; otherwise it first shows a dialog whose buttons are handled by
 * MissingDeliveriesDialogListener.
 */
package com.torrevo.driver.view.main.actions.deliveries

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.job.JobUpdatedEvent
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.util.isFragmentActive
import com.torrevo.driver.view.barcode.BarcodeScanMode
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.widget.SliderButton
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.dialog.DeliverySkipConfirmationDialog
import com.torrevo.driver.viewmodel.CountdownTimerViewModel
import com.torrevo.driver.viewmodel.DeliveryViewModel
import com.torrevo.driver.viewmodel.ToastViewModel

class ActionDeliveriesFragment : Fragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance(isDelivery: Boolean): ActionDeliveriesFragment {
            val actionDeliveriesFragment = ActionDeliveriesFragment();
            val arguments = bundleOf("is-delivery" to isDelivery)
            actionDeliveriesFragment.arguments = arguments
            return actionDeliveriesFragment
        }
    }

    private class DeliverySelectListener(val fragment: ActionDeliveriesFragment) :
        DeliveryViewHolder.OnConfirmListener {

        /**
         * The activity receives this fragment's target state, so its confirmation writes that same
         * state. On return, onResume redraws the list with the new value.
         */
        override fun onConfirm(delivery: Delivery) {
            val intent = ConfirmDeliveryActivity.createIntent(
                fragment.requireContext(),
                delivery,
                fragment.deliveryState
            )
            fragment.startActivity(intent);
        }
    }

    private class ScanClickListener(val fragment: ActionDeliveriesFragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.launchBarcodeScan()
        }
    }

    /**
     * A job update redraws the whole list.
     */
    private class DeliveryEventHandler(val fragment: ActionDeliveriesFragment) : BaseCallback<JobEvent>() {

        override fun onNext(event: JobEvent) {
            if (event is JobUpdatedEvent) {
                fragment.showDeliveries()
            }
        }
    }

    private class SliderCompleteListener(val fragment: ActionDeliveriesFragment) : SliderButton.OnSliderConfirmListener {

        override fun onSliderConfirmed(sliderButton: SliderButton) {
            val deliveries = fragment.deliveryViewModel.getDeliveries();
            // With no deliveries, or all of them confirmed, the task advances at once; otherwise the
            // dialog is shown, and its dismissal advances the task through
            // MissingDeliveriesDialogListener.
            if (deliveries == null || deliveries.isEmpty() || fragment.deliveryViewModel.hasAllDeliveriesInState(fragment.deliveryState)) {
                fragment.jobPresenter.advanceTask()
            } else {
                fragment.showConfirmDialog()
            }
        }
    }

    /**
     * These three are filled by the inject call at the start of onCreate, and reading them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory;
    lateinit var jobPresenter: JobPresenter;
    lateinit var logPresenter: LogMessageUseCase;
    /**
     * Internal so MissingDeliveriesDialogListener can reset it. It is assigned in onViewCreated,
     * so the dialog listener relies on the view existing.
     */
    internal lateinit var sliderButton: SliderButton;
    private lateinit var textViewCount: TextView;
    private lateinit var itemsAdapter: DeliveryAdapter;
    private lateinit var deliveryViewModel: DeliveryViewModel;
    private lateinit var notificationViewModel: ToastViewModel;
    internal lateinit var countdownTimerViewModel: CountdownTimerViewModel;
    /**
     * Target state for this screen. The default is replaced in onCreate from the arguments before
     * any other code here reads it.
     */
    private var deliveryState: DeliveryState = DeliveryState.COLLECTED;
    /**
     * Maps scanned codes to delivery ids: both the delivery ref and, when present, its POS
     * reference point to the same id. It is filled in launchBarcodeScan and read in
     * markDeliveryConfirmed, and entries are only ever added.
     */
    private val deliveryIds = HashMap<String, String>();
    /**
     * One listener instance serves both a newly shown dialog and a dialog found again by tag in
     * onCreate.
     */
    private val missingDeliveriesListener = MissingDeliveriesDialogListener(
        this
    );
    private val deliveryEventHandler = DeliveryEventHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        DriverApplication.appComponent.inject(this);
        // apply returns the bundle itself, so the elvis branch throws only when arguments is null.
        // A bundle lacking the key reads false and gives COLLECTED.
        arguments?.apply {
            deliveryState =
                when (getBoolean("is-delivery")) {
                    true -> DeliveryState.DELIVERED
                    else -> DeliveryState.COLLECTED
                }
        } ?: throw IllegalStateException("Fragment instantiated with no arguments");
        (requireActivity().supportFragmentManager.findFragmentByTag("dialog-missing-deliveries") as AlertDialogFragment?)?.listener =
            missingDeliveriesListener
        // Must run here, before onResume calls showDeliveries, because both that method and the
        // event handler read deliveryViewModel.
        bindViewModels();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_action_deliveries, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        this.textViewCount = view.findViewById(R.id.text_view_count);
        requireView().findViewById<LinearLayout>(ViewIds.button_scan)
            .setOnClickListener(ScanClickListener(this));

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            LinearLayoutManager(context);
        // The adapter exists only from here on. showDeliveries and markDeliveryConfirmed write to
        // it, so both need the view to have been created.
        itemsAdapter = DeliveryAdapter(DeliverySelectListener(this));
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = itemsAdapter;
        sliderButton = view.findViewById(R.id.slider_button_action);
        // The slider label depends on the target state, as do the count text and the dialog
        // subtitle.
        sliderButton.setTextAction(
            if (deliveryState == DeliveryState.COLLECTED) R.string.slider_action_deliveries_collected else R.string.slider_action_deliveries_delivered
        )
        sliderButton.setOnSliderConfirmListener(SliderCompleteListener(this))
    }

    /**
     * Builds one row per delivery, flagged confirmed when the view model already reports it in the
     * target state, and replaces the adapter's contents. Example: three deliveries with one
     * already in the state show a count of 3, with only that row flagged. The count is the total,
     * not the number still unconfirmed. When getDeliveries returns null nothing is updated, and
     * the previous count and rows stay.
     */
    private fun showDeliveries() {
        deliveryViewModel.getDeliveries()?.apply {
            showCount(size)
            val formattedList = ArrayList<DeliveryRow>(size);
            forEach {
                val confirmed = deliveryViewModel.isDeliveryInState(it.id, deliveryState);
                formattedList.add(DeliveryRow(it, confirmed));
            }
            itemsAdapter.setDeliveries(formattedList);
        }
    }

    /**
     * All three view models use this fragment as owner, so they are scoped to it rather than to
     * the activity.
     */
    private fun bindViewModels() {
        deliveryViewModel =
            ViewModelProvider(this, viewModelFactory).get(DeliveryViewModel::class.java);
        notificationViewModel =
            ViewModelProvider(this, viewModelFactory).get(ToastViewModel::class.java);
        countdownTimerViewModel =
            ViewModelProvider(this, viewModelFactory).get(CountdownTimerViewModel::class.java);
    }

    /**
     * Only delivery refs go to the scanner, but deliveryIds also gets the POS references, so a
     * scan of either resolves to the delivery. With no delivery list the scanner is not opened.
     * Request code 1003 is the one onActivityResult checks.
     */
    private fun launchBarcodeScan() {
        deliveryViewModel.getDeliveries()?.let {
            val refs = ArrayList<String>(it.size);
            it.forEach {
                deliveryIds[it.ref] = it.id;
                it.payment?.posReference?.apply { deliveryIds[this] = it.id }
                refs.add(it.ref)
            }
            val intent = ScanBarcodeActivity.createIntent(
                requireContext(), refs, BarcodeScanMode.CLAIM_DELIVERY_IN_JOB
            )
            startActivityForResult(intent, 1003)
        }
    }

    private fun showConfirmDialog() {
        val subtitle =
            if (DeliveryState.COLLECTED == deliveryState) R.string.dialog_confirm_deliveries_subtitle_collected else R.string.dialog_confirm_deliveries_subtitle_delivered
        val dialog = DeliverySkipConfirmationDialog(
            R.drawable.dialog_bags,
            R.string.dialog_confirm_deliveries_title,
            subtitle,
            null,
            R.string.dialog_confirm_deliveries_message,
            R.string.dialog_confirm_deliveries_negative,
            R.string.dialog_confirm_deliveries_positive,
            false
        );
        dialog.listener = missingDeliveriesListener;
        // The tag matches the lookup in onCreate that reattaches the listener after recreation.
        if (isFragmentActive()) {
            dialog.show(requireActivity().supportFragmentManager, "dialog-missing-deliveries")
        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is registered only while resumed. Updates missed while paused are covered by
        // the showDeliveries call that follows.
        jobPresenter.addObserver(deliveryEventHandler)
        showDeliveries();
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ActionDeliveriesFragment"))
    }

    override fun onPause() {
        jobPresenter.removeObserver(deliveryEventHandler)
        logPresenter.logMessage(VisibilityMessages.describeHidden("ActionDeliveriesFragment"))
        super.onPause();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, a cancelled scan or a null result are ignored.
        when (requestCode) {
            1003 -> if (resultCode == RESULT_OK && data != null) {
                val id = ScanBarcodeActivity.getBarcode(data);
                markDeliveryConfirmed(id);
            }
        }
    }

    /**
     * Looks up the cleaned code in deliveryIds, for example "cd;A123" becomes "A123" before
     * lookup. An unknown code plays an alarm toast. A known code sets the target state in the view
     * model and marks only that row in the adapter, without rebuilding the list.
     */
    private fun markDeliveryConfirmed(code: String) {
        // Scanned codes may carry a "cd;" prefix
        val cleanCode = if (code.startsWith("cd;")) {
            code.replace("cd;", "");
        } else {
            code;
        }
        val id = deliveryIds[cleanCode];
        when {
            id.isNullOrEmpty() -> {
                notificationViewModel.showToastWithDuration(
                    R.string.barcode_wrong_delivery_error,
                    R.raw.torrevo_alarm
                );
            }
            else -> {
                deliveryViewModel.setDeliveryState(id, deliveryState);
                itemsAdapter.markConfirmed(id);
            }
        }
    }

    /**
     * The chosen format string receives the total delivery count as its argument.
     */
    private fun showCount(count: Int) {
        val message =
            if (deliveryState == DeliveryState.COLLECTED) R.string.action_deliveries_collect_message_format else R.string.action_deliveries_deliver_message_format;
        textViewCount.text =
            getString(message, count);
    }
}
