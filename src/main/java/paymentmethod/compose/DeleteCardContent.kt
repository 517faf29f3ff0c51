/*
 * Shows the saved payment cards as a list, each row with a delete icon, and hands the tapped
 * card's id back to the caller. DeleteCardContent shows a loading placeholder while the state is
 * loading. Otherwise it builds a lazy list from the state's card list, and DeleteCardItem draws
 * each row. The preview wraps the screen in the app theme and feeds it a fixed sample state.
 */
package paymentmethod.compose

import accessibility.setLazyListItemPosition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import syrovel.SyrovelSwitcherState
import coil3.compose.AsyncImage
import kit.Text
import payment.AvailablePaymentsMethods
import payment.LoyaltySettings
import payment.SPayModel
import payment.methods.model.CardItem
import payment.methods.model.PaymentMethodsUiModel
import app.paymentmethods.PaymentMethodsUiState
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

/**
 * Fixed sample state for the preview only; this screen reads just loading and
 * paymentMethods.cardsList, and loading is false so the preview renders the list branch rather
 * than the placeholder.
 */
private val previewState = PaymentMethodsUiState(
    loading = false,
    paymentMethods = PaymentMethodsUiModel(
        cardsList = cards,
        driveBonuses = PaymentMethodsUiModel.DriveBonuses(
            enabled = true,
            subtitle = "до 60% от стоимости",
            state = LoyaltySettings.SpendingBonuses.SpendingBonusesState.AVAILABLE
        ),
        syrovelBonuses = PaymentMethodsUiModel.SyrovelBonuses(
            available = true,
            payAvailable = true,
            loyalty = promoBanner,
            loyaltyUiBlockState = SyrovelSwitcherState.ON
        ),
        promocode = PaymentMethodsUiModel.Promocode(
            enabled = false,
            title = "Промокод",
            subtitle = "Не используется"
        ),
        loyaltyProgram = AvailablePaymentsMethods.LoyaltyProgramType.DRIVE_BONUSES,
        sPayAvailable = true
    ),
    error = null,
    bindCardLink = null,
    sPayDeeplink = null,
    bindSPayData = SPayModel(
        apiKey = "",
        merchantLogin = "",
        bankInvoiceId = "",
        orderId = ""
    ),
    contentLocked = false,
    sPaySDKReady = true,
    deleteCardId = null,
    flowScreenType = FlowScreenTypeForPayment.PROFILE
)

/**
 * onCardActionClick receives the id of the card whose delete icon was tapped; what happens next is
 * left to the caller.
 */
@Composable
fun DeleteCardContent(
    state: PaymentMethodsUiState,
    onCardActionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // Loading takes precedence: while it is true the list is not composed at all, so cards
        // already in the state stay hidden until loading clears.
        if (state.loading) {
            LoadingPaymentMethods()
        } else {
            LazyColumn(
                modifier = Modifier.testTag("PaymentMethodTestTags.DeleteListCard")
            ) {
                // A null paymentMethods or card list becomes an empty list, which renders no rows;
                // keying by card.id keeps each row tied to its card when another card is removed,
                // and two cards with the same id would make the lazy list throw.
                itemsIndexed(
                    items = state.paymentMethods?.cardsList.orEmpty(),
                    key = { _, card -> card.id }
                ) { index, card ->
                    DeleteCardItem(
                        card,
                        onCardActionClick,
                        Modifier.semantics { setLazyListItemPosition(index) }
                    )
                }
            }
        }
    }
}

@Composable
private fun DeleteCardItem(
    card: CardItem,
    onCardActionClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween keeps the image-and-number group at the start edge and the delete button at the
    // end edge, whatever the number's width.
    Row(
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The card image has no content description, so screen readers skip it and announce
            // the card number text instead.
            AsyncImage(model = card.imageUrl.iconWithDensity(), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = card.number)
        }
        // The click reports the same card.id that keys the row in the list, so the caller can
        // match it to the card.
        IconButton(
            onClick = { onCardActionClick(card.id) },
            modifier = Modifier.testTag("PaymentMethodTestTags.CardAction")
        ) {
            // Color.Unspecified draws the delete drawable in its own colors instead of tinting it
            // with the current content color.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Preview
@Composable
private fun DeleteCardContentPreview() {
    AppTheme {
        // The themed background fills the preview behind the list.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .fillMaxWidth()
        ) {
            DeleteCardContent(
                state = previewState,
                onCardActionClick = {}
            )
        }
    }
}
