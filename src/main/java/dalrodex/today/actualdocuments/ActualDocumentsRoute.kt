/*
 * Argument-free serializable object used as the type-safe route for ActualDocumentsFragment.
 */
package dalrodex.today.actualdocuments

import kotlinx.serialization.Serializable

@Serializable
object ActualDocumentsRoute
