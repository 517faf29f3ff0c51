/*
 * Wraps one optional booking step as a serializable request body, so the step may be null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.inspection.network.model.BookingStepRequest")
data class BookingStepRequest(val step: StepRequest?)
