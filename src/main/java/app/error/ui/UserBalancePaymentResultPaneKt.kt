/*
 * Renders the full-screen result pane shown after a balance payment. The public composable picks
 * the icon, title and button text from the result. It then composes the private Title, Description
 * and ActionButton pieces inside one Box: a centred column holds the image, the title and, on
 * success only, the paid amount, while the button is pinned to the bottom of the same Box. Back
 * presses and button taps both end in the single onClick callback.
 */
package app.error.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.balance.result.LoadResult
import ui.theme.CitydriveTheme as AppTheme
import money.Money
import app.compose.Button
import dalrodex.today.R
import dalrodex.today.R as UiR

/**
 * Shows the outcome of a balance payment: icon, title and button text switch on whether result is
 * LoadResult.Loaded, and every other result uses the error variants.
 */
@Composable
internal fun UserBalancePaymentResultPane(result: LoadResult, onClick: () -> Unit) {
    AppTheme {
        Scaffold { padding ->
            val isSuccess = result is LoadResult.Loaded
            val imageRes = if (isSuccess) UiR.drawable.ic_success else UiR.drawable.ic_error
            val title = stringResource(
                if (isSuccess) R.string.balance_payment_success_title else R.string.balance_payment_error_title
            )
            val buttonTitle = stringResource(
                if (isSuccess) R.string.balance_payment_success_button else R.string.balance_payment_error_button
            )

            // Painted on the Box rather than the Scaffold; the Box fills the available size, so the
            // colour covers the whole pane.
            val backgroundColor = AppTheme.colors.background.primary
            // The Scaffold padding is applied after fillMaxSize, so the children sit inside the
            // insets while the background spans them; TopStart only affects unaligned children,
            // since the Column and ActionButton each set their own alignment and so overlap within
            // this Box.
            Box(
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart,
                content = {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon is decorative, so contentDescription is null and accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = null
                        )

                        // Fixed spacers set the vertical rhythm: 36dp under the icon and 24dp
                        // under the title.
                        Spacer(Modifier.height(36.dp))

                        Title(title)

                        Spacer(Modifier.height(24.dp))

                        // Only a Loaded result has a balance to show; for any error the column
                        // ends after the title spacer.
                        if (isSuccess) {
                            Description(result.balance)
                        }
                    }

                    ActionButton(
                        text = buttonTitle,
                        onClick = onClick
                    )
                }
            )
            // Back press does the same as the action button
            BackHandler { onClick() }
        }
    }
}

@Composable
private fun Title(text: String) {
    // The 32dp horizontal padding narrows long titles so the centred text wraps away from the
    // screen edges.
    Text(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .testTag("DebtTestTags.DebtPay"),
        text = text,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title2
    )
}

/**
 * Labelled amount shown under the title; the value is rendered through Money.toString(), so its
 * format depends on that type.
 */
@Composable
private fun Description(result: Money) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // This 24dp vertical padding adds to the 24dp spacer above, separating the label from both
        // the title and the amount.
        Text(
            text = stringResource(R.string.balance_payment_amount_label),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Text(
            text = result.toString(),
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title0
        )
    }
}

/**
 * The BoxScope receiver is needed for align, which pins the button to the bottom centre of the
 * pane's Box regardless of the centred column drawn over the same area.
 */
@Composable
private fun BoxScope.ActionButton(text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.align(Alignment.BottomCenter),
        content = {
            Button(
                onClick = { onClick() },
                text = text,
                modifier = Modifier
                    .padding(20.dp)
                    .testTag("BalanceTestTags.BalanceButton")
            )
        }
    )
}
