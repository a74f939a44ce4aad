/*
 * Holds a delivery's id, reference, optional payment, address ids and job type, and flattens them
 * into an Android Parcel. The nested Creator rebuilds a Delivery by reading the values back in the
 * same order they were written.
 */
package com.torrevo.driver.model

import android.os.Parcel
import android.os.Parcelable

data class Delivery(
    val id: String,
    val ref: String,
    val payment: Payment?,
    val senderAddressId: String?,
    val recipientAddressId: String?,
    val jobType: JobType? = null
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ref)
        
        // Each nullable object is preceded by a presence flag of 1 or 0, which createFromParcel
        // reads before deciding whether to call Payment.CREATOR.
        if (payment != null) {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(senderAddressId)
        parcel.writeString(recipientAddressId)
        
        // The job type is stored by its constant name, and JobType.valueOf throws for a name that
        // matches no constant.
        if (jobType != null) {
            parcel.writeInt(1)
            parcel.writeString(jobType.name)
        } else {
            parcel.writeInt(0)
        }
    }
    
    class Creator : Parcelable.Creator<Delivery> {
        
        override fun createFromParcel(parcel: Parcel): Delivery {
            // Reads must follow writeToParcel's order exactly, because swapping any two of them
            // shifts every later field.
            return Delivery(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    Payment.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    JobType.valueOf(parcel.readString())
                } else null
            )
        }
        
        override fun newArray(size: Int) = arrayOfNulls<Delivery>(size)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()
    }
    
}
