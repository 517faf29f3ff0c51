/*
 * Registers FeedbackFragment in a navigation graph under the type-safe FeedbackRoute.
 */
package dalrodex.today.feature.feedback

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addFeedbackRoute() {
  fragment<FeedbackFragment, FeedbackRoute>()
}
