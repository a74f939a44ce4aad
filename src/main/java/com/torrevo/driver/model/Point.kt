/*
 * Holds a stop's id, correspondent type, name, optional address and contacts, and exposes its
 * coordinates and a contact list.
 */
package com.torrevo.driver.model

data class Point @JvmOverloads constructor(val id: String,
                 val correspondentType: CorrespondentType,
                 val name: String,
                 val address: Address?,
                 private val contactsList: List<Contact>? = null,
                 val imageUrl: String? = null) {
    val latLong = address?.latLong
    /**
     * Null contacts become an empty list, so callers never check for null.
     */
    val requireContacts = contactsList ?: emptyList()
}
