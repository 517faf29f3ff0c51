/*
 * Serializable destination carrying one photo string under a fixed serial name.
 */
package dalrodex.today.feature.feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.feedback.FeedbackPhotoDestination")
internal class FeedbackPhotoDestination(val photo: String)
