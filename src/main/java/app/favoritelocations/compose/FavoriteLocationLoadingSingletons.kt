/*
 * Keeps a loading placeholder composable as one lambda held by an object, and getLoadingContent
 * returns that same instance every time.
 */
package app.favoritelocations.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FavoriteLocationLoadingSingletons {
    fun getLoadingContent(): @Composable () -> Unit =
        loadingContent

    /**
     * The Box draws nothing and only reserves 138 dp of height while content loads.
     */
    private val loadingContent: @Composable () -> Unit = {
        Box(modifier = Modifier.height(138.dp))
    }

    private val errorContent: @Composable () -> Unit = {
        showError(onBackClick = {}, onRetryClick = {})
    }
}
