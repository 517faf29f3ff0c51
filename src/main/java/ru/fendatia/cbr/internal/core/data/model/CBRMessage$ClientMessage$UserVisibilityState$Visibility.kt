/*
 * Two visibility states for kotlinx.serialization, encoded as visible or hidden. Their serial
 * names match the value strings, so both forms agree.
 */
package ru.fendatia.cbr.internal.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.fendatia.cbr.internal.core.data.model.CBRMessage.ClientMessage.UserVisibilityState.Visibility")
enum class `CBRMessage$ClientMessage$UserVisibilityState$Visibility`(val value: String) {
	@SerialName("visible")
	VISIBLE("visible"),
	@SerialName("hidden")
	HIDDEN("hidden")
}
