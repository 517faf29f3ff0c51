/*
 * Shows the insurance action: a shimmer placeholder while ProhibitionState is Loading, then an
 * ActionButton with the content's title and icon.
 */
package meltatec.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import app.ui.state.ProhibitionState
import meltatec.checkout.ActionButton as render

@Composable
internal fun InsuranceButton(
    prohibitionState: ProhibitionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (prohibitionState) {
        // The placeholder gets the bare modifier, so the test tag is present only once content is
        // shown.
        ProhibitionState.Loading -> ShimmerBox(44.dp, modifier, 240.dp)
        is ProhibitionState.Content -> render(
            prohibitionState.title,
            prohibitionState.iconUrl,
            onClick,
            modifier.testTag("MeltaTecTestTags.CAR_PREVIEW_INSURANCE_BUTTON")
        )
    }
}
