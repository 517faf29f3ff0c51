/*
 * Stores composable lambdas as object properties, so every reference to one gets the same
 * instance, such as the empty row content or the left-chevron icon.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dalrodex.today.R

internal object TopAppBarSingletons {

    val EmptyContent: @Composable RowScope.() -> Unit = {}

    private val EmptyLambda: @Composable RowScope.() -> Unit = {}

    /**
     * The chevron has a null contentDescription, so accessibility services treat it as decorative.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.chevron_left), contentDescription = null)
    }
    private val titleLambda: @Composable () -> Unit = @Composable {
        TopAppBar("Title", onNavigationClick = {}, actions = EmptyLambda)
    }
}
