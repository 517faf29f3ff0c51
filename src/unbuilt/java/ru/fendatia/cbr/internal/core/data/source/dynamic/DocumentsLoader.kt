/*
 * Builds an ApiResponse of documents for the current config. Without auth, documents come from a
 * plain fetch; with auth, they come from a token fetch whose body is decoded into a map of type
 * name to remote document. Both paths yield a DocumentsResponse, and its entries are turned into
 * Document values through DocumentMapper.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import ho.E
import kotlin.collections.j1
import kotlinx.serialization.serializer
import ru.fendatia.cbr.internal.core.common.JsonFactory
import ru.fendatia.cbr.internal.core.data.model.ApiResponse
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.model.DocumentType
import ru.fendatia.cbr.internal.core.data.model.remote.DocumentMapper
import ru.fendatia.cbr.internal.core.data.model.remote.RemoteDocument
import ru.fendatia.cbr.internal.core.data.model.remote.response.DocumentsResponse

internal class DocumentsLoader(
    private val repository: DataRepositoryImpl,
) : suspend (Unit, ApiResponse?) -> ApiResponse {
    override suspend fun invoke(
        unit: Unit,
        previous: ApiResponse?,
    ): ApiResponse {
        // Throws when no config is available, so one must be present in configKeeper before this
        // runs.
        val config = repository.configKeeper.flow().E()?.config ?: throw IllegalStateException("Config missing")
        val auth = config.auth
        val response =
            if (auth == null) {
                repository.commonDataSource.fetchDocuments()
            } else {
                val body = repository.commonDataSource.fetchDocumentsByToken(auth.token)
                val json = JsonFactory.create()
                // The body is decoded from its string form; a body not shaped as a JSON object of
                // documents makes decodeFromString throw out of invoke.
                val raw = body.toString()
                val documents =
                    json.decodeFromString(
                        json.serializersModule.serializer<Map<String, RemoteDocument?>>(),
                        raw,
                    )
                // The token path has no code or message, so both are null in the result.
                DocumentsResponse(null, documents.mapKeys { DocumentType(it.key) }, null)
            }
        return ApiResponse(
            code = response.code,
            documents =
                response.documents.map { (type, remote) ->
                    Document(
                        type = type,
                        remote = remote?.let(DocumentMapper::map),
                    )
                }.j1(),
            message = response.message,
        )
    }
}
