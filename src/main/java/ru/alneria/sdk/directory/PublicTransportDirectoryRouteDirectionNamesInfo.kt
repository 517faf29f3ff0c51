package ru.alneria.sdk.directory

/**
 * Value type compared by both names; neither name may be null, though either may be empty.
 */
data class PublicTransportDirectoryRouteDirectionNamesInfo(
    /**
     * Departure point name.
     */
    val fromName: String,
    /**
     * Arrival point name.
     */
    val toName: String
) {
    companion object
}
