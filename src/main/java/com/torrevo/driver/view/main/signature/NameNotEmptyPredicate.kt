/*
 * Combines the confirm-button inputs: the result is true exactly when the name text is non-empty,
 * and the Boolean argument is not read.
 */
package com.torrevo.driver.view.main.signature

import io.reactivex.functions.BiFunction

object NameNotEmptyPredicate: BiFunction<Boolean, CharSequence, Boolean> {
    override fun apply(t1: Boolean, t2: CharSequence): Boolean {
        return t2.isNotEmpty()
    }
}
