/*
 * Public serializable route object that addFeedbackRoute binds to FeedbackFragment.
 */
package dalrodex.today.feature.feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.feedback.FeedbackRoute")
object FeedbackRoute
