/*
 * Models the documents screen as loading, a loaded document list, or an error carrying the
 * exception.
 */
package dalrodex.today.actualdocuments

import domain.ActualDocument

sealed class ActualDocumentsState {

    data object Loading : ActualDocumentsState()

    data class Content(val actualDocuments: List<ActualDocument>) : ActualDocumentsState()

    data class Error(val exception: Exception) : ActualDocumentsState()
}
