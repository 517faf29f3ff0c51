/*
 * Decodes a reply whose only field, text, is required and non-null.
 */
package network.profile.model

import kotlinx.serialization.Serializable

@Serializable
class DeleteUserMessageResponse(
    val text: String
)
