/*
 * Holds a structured postal address made of administrative divisions in drillDown, ordered
 * components, and optional building and postal identifiers. Equality and hashing are written out
 * by hand over all eight properties in declaration order, matching what a data class would
 * generate.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId

data class Address(
    val drillDown: List<AddressAdmDiv>,
    val components: List<AddressComponent>,
    val buildingName: String?,
    val buildingId: BuildingId?,
    val postCode: String?,
    val buildingCode: String?,
    val fiasCode: String?,
    val addressComment: String?,
) {
    /**
     * Lists compare element by element, so the same components in a different order make two
     * addresses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false
        if (drillDown != other.drillDown) return false
        if (components != other.components) return false
        if (buildingName != other.buildingName) return false
        if (buildingId != other.buildingId) return false
        if (postCode != other.postCode) return false
        if (buildingCode != other.buildingCode) return false
        if (fiasCode != other.fiasCode) return false
        if (addressComment != other.addressComment) return false
        return true
    }

    /**
     * Nullable fields go through Kotlin's Any?.hashCode(), which yields 0 for null, so an address
     * with every optional field null hashes only its two lists.
     */
    override fun hashCode(): Int {
        var result = drillDown.hashCode()
        result = 31 * result + components.hashCode()
        result = 31 * result + buildingName.hashCode()
        result = 31 * result + buildingId.hashCode()
        result = 31 * result + postCode.hashCode()
        result = 31 * result + buildingCode.hashCode()
        result = 31 * result + fiasCode.hashCode()
        result = 31 * result + addressComment.hashCode()
        return result
    }

    companion object
}
