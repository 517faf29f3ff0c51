package dalrodex.today.feature.valnovia

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import kotlinx.serialization.Serializable

@Serializable
internal data object ValnoViaRoute

/**
 * Nested graph whose only destination hosts ValnoViaFragment, entered through
 * ValnoViaRoute.
 */
fun NavGraphBuilder.valnoViaGraph() {
    navigation<ValnoViaGraph>(startDestination = ValnoViaRoute) {
        fragment<ValnoViaFragment, ValnoViaRoute>()
    }
}
