/*
 * Supplies the adapter's currency-format lookup by asking the activity's balance view model for
 * the format of a currency code.
 */
package com.torrevo.driver.view.balance

import app.data.config.currency.CurrencyFormat

class CurrencyFormatLambda(
    private val activity: BalanceHistoryActivity
): (String?) -> CurrencyFormat {
    override fun invoke(currencyCode: String?): CurrencyFormat =
        activity.balanceHistoryViewModel.getPreference(currencyCode)!!
}
