/*
 * Serializable shape of an upload configuration: three bucket name strings and a chunk size in
 * megabytes, read from snake_case and hyphenated JSON keys.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileServiceUploadConfigResponse(
    val buckets: Buckets,
    @SerialName("chunk_size_mb")
    val chunkSizeMb: Int
) {
    @Serializable
    data class Buckets(
        val feedbacks: String,
        @SerialName("proil-bills")
        val proilBills: String,
        val selfies: String
    )
}
