package dalrodex.today.feature.notifications

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import kotlinx.serialization.Serializable

/**
 * Internal (a private route's serializer cannot be reached by navigation's lookup), so outside code
 * reaches this screen through NotificationsGraph.
 */
@Serializable
internal object NotificationsRoute

fun NavGraphBuilder.addNotificationsGraph() {
    // Entering NotificationsGraph always opens NotificationsFragment as its start destination.
    navigation<NotificationsGraph>(startDestination = NotificationsRoute) {
        fragment<NotificationsFragment, NotificationsRoute>()
    }
}
