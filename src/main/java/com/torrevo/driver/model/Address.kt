/*
 * Holds an address as an ordered list of non-null fields, with optional id, format, coordinates
 * and title. Equality, hashing and display text all use only the filtered fields.
 */
package com.torrevo.driver.model

class Address(val id: String? = null, val formatId: String? = null, val latLong: LatLong? = null, fieldList: List<AddressField>, val title: String? = null) {
    private companion object {
        private const val ADDRESS_SEPARATOR = ", "
    }

    /**
     * Fields with a null value are dropped, so count, getField indexes and equality all work on
     * the filtered list.
     */
    val fields = fieldList.filter { it.value != null }
    val count = fields.count()

    fun getField(index: Int) = fields[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (id != other.id) return false
        if (formatId != other.formatId) return false
        if (latLong != other.latLong) return false
        if (fields != other.fields) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same properties as equals, so equal addresses hash alike; a null id contributes
        // 0.
        var result = id.hashCode()
        result = 31 * result + (formatId?.hashCode() ?: 0)
        result = 31 * result + (latLong?.hashCode() ?: 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val address = fields.map{ it.value }.joinToString(ADDRESS_SEPARATOR)
        // With title "Home" and field values "1 Main St" and "Leeds" the result is "Home, 1 Main
        // St, Leeds"; with no fields it is just the title, or an empty string if the title is
        // null.
        return if (address.isEmpty()) {
            title ?: address
        } else {
            if (title == null) {
                address
            } else {
                "$title$ADDRESS_SEPARATOR$address"
            }
        }
    }
}
