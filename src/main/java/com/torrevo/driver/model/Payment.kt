/*
 * Describes a payment: method, debit or credit type, currency, amount and point-of-sale details,
 * and builds a display string from currency and amount. The Method and Type enums turn wire
 * strings into constants through from. Parcel support writes the fields in a fixed order that
 * Creator reads back in that same order, with enums stored by name and booleans as 1 or 0.
 */
package com.torrevo.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.torrevo.driver.util.formatThreeDecimals
import java.util.Locale

data class Payment(
        val method: Method,
        val cashOffSystem: Boolean,
        val type: Type,
        val currency: String?,
        val amount: Double,
        val posReference: String?,
        val skipPosCheck: Boolean
) : Parcelable {

    enum class Method(val value: String) {
        CASH("cash"),
        CARD("card"),
        BALANCE("balance"),
        CASH_ON_DELIVERY("cashOnDelivery"),
        CASH_OFF_SYSTEM("cashOffSystem"),
        PAID_OFF_SYSTEM("paidOffSystem");

        companion object {
            @JvmStatic
            fun from(value: String?) = values().first { it.value == value }
            private val CASH_PAYMENT_METHODS = listOf(
                    CASH,
                    CASH_ON_DELIVERY,
                    CASH_OFF_SYSTEM
            )
        }

        /**
         * True only for CASH, CASH_ON_DELIVERY and CASH_OFF_SYSTEM.
         */
        val isCashPaymentMethod get() = CASH_PAYMENT_METHODS.contains(this)
    }

    enum class Type(val type: String) {
        DEBIT("debit"),
        CREDIT("credit");

        companion object {
            @JvmStatic
            fun from(value: String?) = values().first { it.type == value }
        }
    }

    /**
     * Adds extraAmount before formatting: amount 10.0, extraAmount 2.5 and currency "EUR" give
     * "EUR " followed by 12.5 as formatted by formatThreeDecimals. A null currency prints as
     * "null".
     */
    fun getPaymentString(extraAmount: Double = 0.0, currencyText: String? = currency): String {
        return String.format(Locale.US, PAYMENT_STRING_FORMAT, currencyText, (amount + extraAmount).formatThreeDecimals())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly, or the fields after the first mismatch are
     * read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.method.name)
        parcel.writeInt(if (this.cashOffSystem) 1 else 0)
        parcel.writeString(this.type.name)
        parcel.writeString(this.currency)
        parcel.writeDouble(this.amount)
        parcel.writeString(this.posReference)
        parcel.writeInt(if (this.skipPosCheck) 1 else 0)
    }

    class Creator : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
                    method = Method.valueOf(parcel.readString()!!),
                    cashOffSystem = parcel.readInt() != 0,
                    type = Type.valueOf(parcel.readString()!!),
                    currency = parcel.readString(),
                    amount = parcel.readDouble(),
                    posReference = parcel.readString(),
                    skipPosCheck = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Positional arguments put the currency first and the amount second, separated by a space.
         */
        private const val PAYMENT_STRING_FORMAT = "%1\$s %2\$s"

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Creator()
    }
}
