package loyalty.compose2

import androidx.compose.runtime.Composable
import app.syrovel.ui.FaqUiModel
import app.syrovel.ui.SyrovelDetailsNavigationModel
import app.compose.ErrorScreen as WelbeNoScreen
import dalrodex.today.feature.loyalty.LoyaltyState

@Composable
fun LoyaltyScreen(
    state: LoyaltyState,
    onBackClick: () -> Unit,
    onUrlClick: (String) -> Unit,
    onQuestionClick: (FaqUiModel.Question) -> Unit,
    onFaqClick: () -> Unit,
    onRetry: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onSyrovelDetailsClick: (SyrovelDetailsNavigationModel) -> Unit,
    onSyrovelLinkClick: (String) -> Unit,
    onBalanceClick: () -> Unit,
    onLevelsClick: () -> Unit,
    onRulesClick: () -> Unit,
    onTipClick: (String) -> Unit,
    onHelpClick: () -> Unit,
) {
    // The when has no else branch, so adding a LoyaltyState subtype will fail compilation here
    // until it gets its own screen.
    when (state) {
        // LoadingState is matched by equality rather than by type because it is a single object.
        LoyaltyState.LoadingState -> {
            loyaltyLoading()
        }

        is LoyaltyState.ErrorState -> WelbeNoScreen(
            exception = state.exception,
            onRetryClick = onRetry,
        )

        is LoyaltyState.ContentState -> {
            // onRetry is not passed on, since retrying is only offered from the error screen.
            LoyaltyContent(
                state = state,
                onBackClick = onBackClick,
                onUrlClick = onUrlClick,
                onQuestionClick = onQuestionClick,
                onFaqClick = onFaqClick,
                onExpandedChange = onExpandedChange,
                onSyrovelDetailsClick = onSyrovelDetailsClick,
                onSyrovelLinkClick = onSyrovelLinkClick,
                onBalanceClick = onBalanceClick,
                onLevelsClick = onLevelsClick,
                onRulesClick = onRulesClick,
                onTipClick = onTipClick,
                onHelpClick = onHelpClick
            )
        }
    }
}
