package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * The object contains information about the entrance.
 * Describes all necessary information about entrance for object.
 */
data class EntranceInfo(
    /**
     * Entrance id.
     */
    val id: DgisObjectId,

    /**
     * Building number.
     */
    val buildingNumber: String?,

    /**
     * Name of entrance.
     */
    val porchName: String?,

    /**
     * Number of entrance.
     */
    val porchNumber: String?,

    /**
     * Porch apartments mapping.
     */
    val apartmentRanges: List<ApartmentRange>,

    /**
     * Position of the entrance in the building.
     */
    val geometry: EntranceGeometry?,

    /**
     * Provider-specific entrance number.
     */
    val entranceNumber: String?
) {
    /**
     * Building, porch and entrance numbers are nullable strings, so a missing value is null, while
     * apartmentRanges is never null and may be empty.
     */
    companion object
}
