/*
 * Serializable object used as the notifications navigation graph's route.
 */
package dalrodex.today.feature.notifications

import kotlinx.serialization.Serializable

@Serializable
object NotificationsGraph
