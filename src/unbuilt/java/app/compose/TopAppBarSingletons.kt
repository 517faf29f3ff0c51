package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource

/**
 * Holds composable lambdas as single shared instances, so callers pass the same object on every
 * recomposition instead of allocating a new one.
 */
internal object TopAppBarSingletons {

    val EmptyContent: @Composable RowScope.() -> Unit = {}

    private val EmptyLambda: @Composable RowScope.() -> Unit = {}

    val iconLambda: @Composable () -> Unit = {
        Icon(painterResource(Res.drawable.chevron_left), contentDescription = null)
    }
    private val titleLambda: @Composable () -> Unit = @Composable {
        TopAppBar("Title", onBackClick = {}, actions = EmptyLambda)
    }
}
