/*
 * Draws a bottom sheet for paying in installments, driven entirely by a ScreenState. From top to
 * bottom it stacks a header, a row with the payment description and amount, a tappable card
 * showing the chosen payment method, and a pay button. Only the card and the button call back out:
 * the card through onCardClick, the button through onPay with values read from the same
 * ScreenState. It keeps no state of its own, so every change on screen comes from the caller
 * passing a new ScreenState.
 */
package penalty.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources
import app.flow.InstallmentPlanViewModel.ScreenState
import app.ui.component.BottomSheetSurface
import app.ui.component.PrimaryButton
import app.ui.component.TextParameters
import coil3.compose.AsyncImage
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.TextStyles

@Composable
fun paymentInInstallmentsBottomSheet(
    screenState: ScreenState,
    onPay: (fullPayment: Boolean?, idInstallment: String, scheduled: String) -> Unit,
    onCardClick: () -> Unit
) {

    BottomSheetSurface {
        Column(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The call order here is the vertical order inside the Column.
            header()
            descriptionSection(screenState)
            billingCard(screenState, onCardClick)
            payButton(screenState, onPay)
        }
    }
}

@Composable
private fun billingCard(screenState: ScreenState, onClick: () -> Unit) {
    // The whole row is clickable, so tapping the icon, the title or the chevron all invoke
    // onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            modifier = Modifier
                .padding(top = 18.dp, end = 8.dp, bottom = 18.dp)
                .height(24.dp)
                .width(34.dp),
            model = screenState.paymentMethod?.imageUrl,
            contentDescription = null,
        )

        // weight(1f) gives the title all width left after the fixed 34dp icon and 24dp chevron,
        // which keeps the chevron at the row's end; a missing method or title shows empty text.
        Text(
            modifier = Modifier.padding(vertical = 18.dp).weight(1f),
            text = screenState.paymentMethod?.title?:"",
            style = TextStyles.body,
        )

        Image(
            painter = painterResource(DrawableResources.chevronRight),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 18.dp)
                .size(24.dp)
        )
    }
}

@Composable
private fun descriptionSection(screenState: ScreenState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only isFullPayment == true picks the full-payment text; false and null both pick the
        // partial one. The date fills the string's format argument, or an empty string when
        // paymentDate is null.
        Text(
            text = stringResource(
                if (screenState.isFullPayment == true)
                    AppResourceIds.fullPaymentDescription
                else
                    AppResourceIds.partialPaymentDescription,
                screenState.paymentDate?: ""
            ),
            style = TextStyles.body
        )
        Text(
            text = screenState.paymentAmount?: "",
            style = TextStyles.title2
        )
    }
}


@Composable
private fun header() {
    // Takes no parameters, so it always shows the same header resource.
    Text(
        text = stringResource(AppResourceIds.header),
        style = TextStyles.title0,
    )
}

@Composable
private fun payButton(screenState: ScreenState, onPay: (fullPayment: Boolean?, idInstallment: String, scheduled: String) -> Unit) {
    PrimaryButton(
        onClick = { onPay.invoke(screenState.isFullPayment, screenState.installmentData.installmentId, screenState.scheduleId?: "") },
        text = TextParameters(
            text = stringResource(AppResourceIds.payButton)
        ),
        modifier = Modifier
            .padding(top = 8.dp)
            .testTag("PaymentInInstallments.PayButton")
    )
}
