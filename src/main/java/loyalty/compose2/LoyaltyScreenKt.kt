/*
 * Chooses what the loyalty screen shows for the current LoyaltyState: the loading placeholder, an
 * error screen with a retry action, or the full content. The function holds no state of its own.
 * It only routes the state and the callbacks it receives, so all behaviour lives in the caller and
 * in LoyaltyContent.
 */
package loyalty.compose2

import androidx.compose.runtime.Composable
import app.syrovel.ui.FaqUiModel
import app.syrovel.ui.SyrovelDetailsNavigationModel
import app.compose.ErrorScreen
import dalrodex.today.feature.loyalty.LoyaltyState

/**
 * onLinkClick takes a non-null String, while onDetailsLinkClick and onBeforeConnectLinkClick take
 * String?, so callers must handle a null url for the latter two.
 */
@Composable
fun LoyaltyScreen(
    state: LoyaltyState,
    onInfoClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onQuestionClick: (FaqUiModel.Question) -> Unit,
    onDetailsDismiss: () -> Unit,
    onTryAgainClick: () -> Unit,
    onSwitchChanged: (Boolean) -> Unit,
    onHowDetailsClick: (SyrovelDetailsNavigationModel) -> Unit,
    onDetailsLinkClick: (String?) -> Unit,
    onLoyaltyUpdateInfoDismiss: () -> Unit,
    onPrimeButtonClick: () -> Unit,
    onAfterConnectDismiss: () -> Unit,
    onBeforeConnectLinkClick: (String?) -> Unit,
    onBeforeConnectDismiss: () -> Unit,
) {
    // Each is branch smart-casts state, so Error can hand over its exception and Content can be
    // passed whole to LoyaltyContent.
    when (state) {
        // Loading is matched by equality rather than by type because it is a single object.
        LoyaltyState.Loading -> {
            // loyaltyLoading takes no arguments, so no callback can fire while the state is
            // Loading.
            loyaltyLoading()
        }

        is LoyaltyState.Error -> ErrorScreen(
            throwable = state.exception,
            onReload = onTryAgainClick,
        )

        is LoyaltyState.Content -> {
            // onTryAgainClick is not passed on, since retrying is only offered from the error screen.
            LoyaltyContent(
                state = state,
                onInfoClick = onInfoClick,
                onLinkClick = onLinkClick,
                onQuestionClick = onQuestionClick,
                onDetailsDismiss = onDetailsDismiss,
                onSwitchChanged = onSwitchChanged,
                onHowDetailsClick = onHowDetailsClick,
                onDetailsLinkClick = onDetailsLinkClick,
                onLoyaltyUpdateInfoDismiss = onLoyaltyUpdateInfoDismiss,
                onPrimeButtonClick = onPrimeButtonClick,
                onAfterConnectDismiss = onAfterConnectDismiss,
                onBeforeConnectLinkClick = onBeforeConnectLinkClick,
                onBeforeConnectDismiss = onBeforeConnectDismiss,
            )
        }
    }
}
