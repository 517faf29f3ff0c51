package ru.alneria.sdk.map

/**
 * Data model for [Cluster].
 *
 * @param attributes Cluster attributes.
 * @param userData Cluster user data.
 */
public data class ClusterOptions(
    val attributes: kotlin.collections.Map<String, AttributeValue>,
    val userData: Any? = null
) {

    /**
     * Kept empty so that companion extension functions can be declared on this type from
     * elsewhere.
     */
    public companion object {
    }
}
