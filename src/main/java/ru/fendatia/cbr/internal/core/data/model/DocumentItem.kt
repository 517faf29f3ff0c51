package ru.fendatia.cbr.internal.core.data.model

import java.io.File

/** One picked page of a document: its file, its document type and the upload session. */
data class DocumentItem(
    val id: String,
    val type: String,
    val file: File? = null,
    val sessionId: String? = null,
)
