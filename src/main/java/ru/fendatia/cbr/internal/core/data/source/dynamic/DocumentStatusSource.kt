package ru.fendatia.cbr.internal.core.data.source.dynamic

/** The status of the applicant's documents, with the verification level that it reached. */
internal class DocumentStatusSource(load: suspend () -> DocumentStatus) : CachedSource<DocumentStatusSource.DocumentStatus>(load) {

    data class DocumentStatus(private val levelName: String?) {
        fun level(): String? = levelName
    }

    class StatusResult(private val status: DocumentStatus?) {
        fun data(): DocumentStatus? = status
    }

    /** The status from the cache ([onlyCache]) or fresh; a failed request gives no status. */
    suspend fun getStatus(onlyCache: Boolean): StatusResult =
        StatusResult(get(onlyCache, "documentStatus").getOrNull())
}
