/*
 * Holds the loyalty loading visuals as composable lambdas in an object, so each one is created
 * once, when the object is first used. headerPlaceholder stands in for the header content, and
 * loadingPreview shows the whole loading screen.
 */
package loyalty.compose2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

/**
 * In headerPlaceholder, the 38dp shimmer's 20dp corner radius is more than half its side, so it
 * draws as a circle. Being a ColumnScope extension lets it centre itself with align.
 */
internal object LoyaltyLoadingSingletons {

    // Shimmer placeholder for the header content while the loyalty data loads.
    val headerPlaceholder: @Composable ColumnScope.() -> Unit = {

        val balancePadding = 8.dp

        ShimmerBox(
            width = 38.dp,
            height = 38.dp,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(20.dp),
            colors = buildDarkShimmerColors(),
        )

        Spacer(
            Modifier.height(balancePadding)
        )

        switchBlock()
    }

    /**
     * Wraps the same loyaltyLoading call that LoyaltyScreen makes for its Loading state in a
     * lambda with no parameters.
     */
    val loadingPreview: @Composable () -> Unit = {
        loyaltyLoading()
    }
}
