/*
 * Wraps dialog text as either a string resource id or a literal string, and is Parcelable so it
 * can be stored in a Bundle.
 */
package com.torrevo.driver.view.widget.dialog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class DialogText(@StringRes private val textRes: Int = 0, private val text: String? = null) : Parcelable {
	
	/**
	 * A non-null literal wins; otherwise only a positive id is looked up, so the default id 0 with
	 * no literal resolves to null.
	 */
	fun resolveText(context: Context): String? = text ?: if (textRes > 0) context.getString(textRes) else null
	
	override fun describeContents() = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(textRes)
		parcel.writeString(text)
	}
	
	companion object CREATOR : Parcelable.Creator<DialogText> {
		/**
		 * Reads the int and then the string, the same order writeToParcel writes them.
		 */
		override fun createFromParcel(parcel: Parcel) = DialogText(parcel.readInt(), parcel.readString())
		override fun newArray(size: Int) = arrayOfNulls<DialogText>(size)
	}
}
