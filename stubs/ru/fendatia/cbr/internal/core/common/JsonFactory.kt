// Stand-in for the document-check SDK's JSON settings (not in the tree, served by no registry):
// fields the SDK does not know are skipped.
package ru.fendatia.cbr.internal.core.common

import kotlinx.serialization.json.Json

object JsonFactory {
    fun createJson(): Json = Json { ignoreUnknownKeys = true }
}
