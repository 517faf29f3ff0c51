/*
 * Draws a checkout panel with rounded top corners: an insurance button, a row with the payment
 * method and an optional promocode button, a loyalty block chosen by the content state, and a row
 * with the price and the book button. Every value comes in through the state parameters, and every
 * user action goes straight out through the matching callback, so nothing is stored here. The
 * loyalty subtitle is a list of badges that becomes one annotated string. Its link badges call
 * onLinkClick with the badge's link.
 */
package checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import app.ui.state.ToggleState
import meltatec.checkout.BookButton
import meltatec.checkout.InsuranceButton
import meltatec.checkout.PaymentMethodButton
import meltatec.checkout.Price
import meltatec.checkout.PromocodeButton
import payment.LoyaltyFeature
import syrovel.SyrovelLoyaltyBlock
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun Checkout(
    prohibitionState: ProhibitionState,
    cardState: CardState,
    promocodeState: PromocodeState?,
    contentState: ContentState,
    priceState: PriceState,
    toggleState: ToggleState,
    onInsuranceClick: () -> Unit,
    onPromocodeClick: () -> Unit,
    onPaymentMethodClick: () -> Unit,
    onSyrovelCloseClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onSyrovelDetailsClick: () -> Unit,
    onSyrovelSwitch: (Boolean) -> Unit,
    onBookClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the top corners are rounded. The bottom padding adds the navigation bar inset to the
    // same 20dp used on the other sides.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background.primary,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 20.dp,
                // keep the content above the system navigation bar
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InsuranceButton(
            prohibitionState = prohibitionState,
            onClick = onInsuranceClick,
            modifier = Modifier
                .padding(bottom = 8.dp)
        )

        Row {
            PaymentMethodButton(
                cardState = cardState,
                onClick = onPaymentMethodClick
            )
            // When promocodeState is null, no promocode button is drawn and the payment method
            // button stays alone in the row. The 8dp start gap belongs to the promocode button, so
            // it disappears along with it.
            promocodeState?.let {
                PromocodeButton(
                    state = it,
                    onClick = onPromocodeClick,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
        // No spacing is added around this call, because each branch of SyrovelLoyalty sets its own
        // vertical space.
        SyrovelLoyalty(
            contentState = contentState,
            onCloseClick = onSyrovelCloseClick,
            onDetailsClick = onSyrovelDetailsClick,
            onSwitchChanged = onSyrovelSwitch,
            onLinkClick = onLinkClick
        )

        // SpaceBetween puts the price at the start edge and the book button at the end edge, with
        // both centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Price(state = priceState)
            BookButton(toggleState = toggleState, onClick = onBookClick)
        }
    }
}

@Composable
private fun SyrovelLoyalty(
    contentState: ContentState,
    onCloseClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onSwitchChanged: (Boolean) -> Unit,
    onLinkClick: (String) -> Unit
) {
    when (contentState) {
        ContentState.Loading -> {
            // The shimmer is 20dp tall with 35dp of padding above and below, so it takes up 90dp
            // of height. Its width is fixed at 353dp whatever the screen width is.
            ShimmerBox(height = 20.dp, modifier = Modifier.padding(top = 35.dp, bottom = 35.dp), width = 353.dp)
        }

        ContentState.Declined -> {
            // When declined, only a 20dp gap is left between the payment row and the price row.
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
        }

        is ContentState.Content -> {
            // The arguments before the callbacks are passed by position, so their order must match
            // the parameter order of SyrovelLoyaltyBlock. The block adds 52dp of vertical padding
            // in total.
            SyrovelLoyaltyBlock(
                contentState.title,
                annotatedString(list = contentState.subtitle, onLinkClick = onLinkClick),
                contentState.iconUrl,
                contentState.state,
                contentState.detailsIconVisible,
                onCloseClick,
                onDetailsClick,
                onSwitchChanged,
                modifier = Modifier.padding(top = 20.dp, bottom = 32.dp)
            )
        }
    }
}

/**
 * This is marked composable because it reads a theme colour and calls remember for each link
 * badge.
 */
@Composable
private fun annotatedString(list: List<LoyaltyFeature.Badge>, onLinkClick: (String) -> Unit): AnnotatedString {
    return buildAnnotatedString {
        // Badges are appended in list order with no separator. For example, a text badge "Earn "
        // followed by a link badge "points" gives "Earn points", with only "points" clickable.
        list.forEach { part ->
            if (part.kind == LoyaltyFeature.Badge.Kind.LINK && part.link != null) {
                withLink(
                    LinkAnnotation.Clickable(
                        tag = part.text,
                        styles = TextLinkStyles(SpanStyle(color = AppTheme.colors.text.link)),
                        linkInteractionListener = remember(onLinkClick, part) { LinkInteractionListener { onLinkClick(part.link) } }
                    )
                ) {
                    append(part.text)
                }
            } else {
                append(part.text)
            }
        }
    }
}
