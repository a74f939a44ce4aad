/*
 * Copies each Boolean from the combined validation stream onto the confirm button's enabled state;
 * a null value throws.
 */
package com.torrevo.driver.view.main.signature

import io.reactivex.functions.Consumer

class ConfirmEnabledConsumer(private val fragment: SignatureFragment) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        fragment.confirmButton.isEnabled = t!!
    }
}
