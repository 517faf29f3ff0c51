/*
 * Serializable object with a fixed serial name, usable as a parameterless destination key.
 */
package dalrodex.today.feature.feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.feedback.FeedbackDestination")
internal object FeedbackDestination
