package com.torrevo.driver.view.main.actions.deliveries

import io.reactivex.functions.Function

/**
 * Rx mapping step that turns each text change into an InputState using both matchers.
 */
class InputMapper(
    private val matcher: CodeMatcher,
    private val containsMatcher: CaseInsensitiveMatcher
) : Function<CharSequence, ConfirmDeliveryActivity.InputState> {

    override fun apply(input: CharSequence): ConfirmDeliveryActivity.InputState {
        return ConfirmDeliveryActivity.launcher.toInputState(input, matcher, containsMatcher)
    }
}
