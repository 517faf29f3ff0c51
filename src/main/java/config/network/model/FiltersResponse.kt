/*
 * Serializable response holding a nullable list of quick filters, each requiring all four string
 * fields.
 */
package config.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FiltersResponse(
    val state: List<QuickFilter>?
) {
    @Serializable
    data class QuickFilter(
        val name: String,
        val field: String,
        val icon: String,
        val description: String
    )
}
