/*
 * Holds composable placeholder lambdas that draw shimmer blocks while reputation content loads.
 * Because they are stored once in an object, list items reuse the same lambda instances.
 */
package reputation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

/**
 * Shimmer/loading placeholders for the reputation screen.
 */
internal object ReputationShimmerSingletons {
    /**
     * This is a lazy-list item lambda; it ignores the item index and draws one 181 by 92dp block
     * with 12dp spacing after it.
     */
    val boxLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        ShimmerBox(
            height = 92.dp,
            modifier = Modifier.padding(end = 12.dp),
            width = 181.dp
        )
    }
    /**
     * Draws a short 20dp bar above a long 16dp bar, 4dp apart, to stand in for a title and a line
     * of text.
     */
    val itemLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Column(
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
        ) {
            ShimmerBox(height = 20.dp, width = 181.dp)
            Spacer(modifier = Modifier.padding(top = 4.dp))
            ShimmerBox(height = 16.dp, width = 374.dp)
        }
    }
    /**
     * Wraps ReputationShimmer and passes it an empty callback.
     */
    private val buttonLambda: @Composable () -> Unit = {
        ReputationShimmer({})
    }
}
