/*
 * Sets the view-model factory on a delivery-skip confirmation dialog by assigning the dialog's
 * field directly; nothing is checked or returned.
 */
package com.torrevo.driver.view.widget.dialog;

import com.torrevo.driver.di.ViewModelFactory;

public final class DeliverySkipConfirmationDialog_MembersInjector {
    public static void injectViewModelFactory(DeliverySkipConfirmationDialog deliverySkipConfirmationDialog, ViewModelFactory viewModelFactory) {
        deliverySkipConfirmationDialog.viewModelFactory = viewModelFactory;
    }
}
