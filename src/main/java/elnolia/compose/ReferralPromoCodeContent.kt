/*
 * Lays out the body of the referral promo code sheet from a loaded ShareState.Content, top to
 * bottom with fixed spacing: a title, an optional promo code banner, a heading, an optional
 * description and a button row. Copy, share and done taps are passed to the caller's lambdas with
 * values read from the state.
 */
package elnolia.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import elnolia.components.ButtonSection
import elnolia.components.ReferralPromoCode
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.feature.elnolia.ShareState

@Composable
internal fun ReferralPromoCodeContent(
    referralPromoCode: ShareState.Content,
    onDoneClick: () -> Unit,
    onShare: (url: String) -> Unit,
    onCopy: (promoCode: String) -> Unit
) {
    // Bottom padding matches the navigation bar inset, so the buttons sit above the system bar.
    // Side padding is fixed at 20dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ElnoLiaTestTag.Screen")
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        TextString(
            text = stringResource(R.string.elnolia_title),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Inside this scope, banner and code refer to the nested promo code object, and the copy
        // lambda passes that same code value.
        with(referralPromoCode.referralPromoCode) {
            // A null banner removes the whole promo code block, but the 20dp spacers on both sides
            // stay, leaving a 40dp gap between the title and the heading.
            banner?.let {
                ReferralPromoCode(
                    banner = it,
                    copied = referralPromoCode.copied,
                    code = code,
                    onCopy = { onCopy(referralPromoCode.referralPromoCode.code) }
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        TextString(
            text = stringResource(R.string.elnolia_description),
            modifier = Modifier.testTag("ElnoLiaTestTag.Title"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title3
        )

        // The 8dp spacer is inside the let, so a null description removes both the text and its
        // gap.
        referralPromoCode.referralPromoCode.description?.let { description ->
            Spacer(modifier = Modifier.height(8.dp))

            TextString(
                text = description,
                modifier = Modifier.testTag("ElnoLiaTestTag.Description"),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // When sharingText is null, the share tap calls nothing; otherwise the text itself is
        // passed to onShare.
        ButtonSection(
            onDoneClick = onDoneClick,
            onShareClick = { referralPromoCode.referralPromoCode.sharingText?.let { onShare(it) } }
        )
    }
}
