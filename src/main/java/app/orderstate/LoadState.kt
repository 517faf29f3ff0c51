/*
 * Models a message load as in progress, loaded with a list, or failed.
 */
package app.orderstate

import messages.domain.Message

sealed class LoadState {
	
	data object Loading : LoadState()
	
	data class Content(val messages: List<Message>) : LoadState()
	
	data class Error(val exception: Exception) : LoadState()
}
