/*
 * Chooses between the loading placeholder and the real payment methods screen from one
 * `PaymentMethodsUiState`. While loading, or while no methods are present, it shows the shimmer
 * placeholder. Otherwise it passes the methods, SDK readiness, lock flag and every callback to
 * `PaymentMethodsScreen`. The caller's modifier applies only to the outer full-width column.
 */
package paymentmethod.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.methods.model.PaymentMethodsUiModel
import payment.AvailablePaymentsMethods
import payment.LoyaltyFeature
import payment.LoyaltySettings
import payment.PaymentMethod
import payment.SPayModel
import app.paymentmethods.PaymentMethodsUiState
import syrovel.SyrovelSwitcherState
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

@Composable
fun PaymentMethodsContent(
    uiState: PaymentMethodsUiState,
    onDriveBonusesChecked: (Boolean) -> Unit,
    onPromocodeClick: () -> Unit,
    onPaymentMethodSelected: (String, PaymentMethod.SourceType, PaymentMethod.PaymentMethodType) -> Unit,
    onAddCardClick: () -> Unit,
    onSPayClick: () -> Unit,
    onLinkClick: (link: String, target: String?) -> Unit,
    onBindCardClick: () -> Unit,
    onDeleteCardClick: () -> Unit,
    onSyrovelChecked: (Boolean) -> Unit,
    onPromoBannerClick: () -> Unit,
    onLoyaltyDetailsClick: (LoyaltyFeature.LoyaltyDetails) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Copying the property into a local lets the null check below narrow it to non-null for
        // `PaymentMethodsScreen`.
        val paymentMethods = uiState.paymentMethods
        // The loading flag wins even when methods are present, so stale data stays hidden during a
        // reload.
        if (uiState.loading || paymentMethods == null) {
            LoadingPaymentMethods()
        } else {
            // Arguments are positional, so their order must match `PaymentMethodsScreen`'s
            // parameters. Two adjacent callbacks of the same type would swap silently if
            // reordered.
            PaymentMethodsScreen(
                paymentMethods,
                uiState.sPaySDKReady,
                uiState.contentLocked,
                onDriveBonusesChecked,
                onPromocodeClick,
                onPaymentMethodSelected,
                onAddCardClick,
                onSPayClick,
                onLinkClick,
                onBindCardClick,
                onDeleteCardClick,
                onSyrovelChecked,
                onPromoBannerClick,
                onLoyaltyDetailsClick
            )
        }
    }
}
