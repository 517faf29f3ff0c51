/*
 * Picks the bottom sheet body from the share state: the loaded content, a shimmer skeleton while
 * loading, or an empty sheet for any other state.
 */
package elnolia.compose

import androidx.compose.runtime.Composable
import app.ui.component.BottomSheetSurface
import dalrodex.today.feature.elnolia.ShareState

@Composable
fun ElnoLiaScreen(
    shareState: ShareState,
    onDoneClick: () -> Unit,
    onShare: (url: String) -> Unit,
    onCopy: (promoCode: String) -> Unit
) {
    BottomSheetSurface {
        when (shareState) {
            is ShareState.Content -> ReferralPromoCodeContent(shareState, onDoneClick, onShare, onCopy)
            ShareState.Loading -> ReferralPromoCodeLoading()
            else -> Unit
        }
    }
}
