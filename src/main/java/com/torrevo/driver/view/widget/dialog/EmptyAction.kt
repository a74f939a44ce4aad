/*
 * No-op action used as the default doOnDismiss for alert dialogs.
 */
package com.torrevo.driver.view.widget.dialog

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
