/*
 * Draws the referral code card as one padded column on the secondary background with 16 dp rounded
 * corners. It shows the title, a secondary-coloured subtitle, the code in a larger style, then a
 * link-coloured copy label. The card holds no state: the label's text follows the copied flag that
 * the caller supplies.
 */
package elnolia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import kit.Text
import promo.PromoCodeReferral
import ui.theme.CitydriveTheme as AppTheme

/**
 * The referral code card: the banner's title and subtitle, the code, and a copy action that says
 * "copied" while [copied] is set.
 */
@Composable
internal fun ReferralPromoCode(
    banner: PromoCodeReferral.Banner,
    copied: Boolean,
    code: String,
    onCopy: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(text = banner.title, style = AppTheme.typography.title3)
        Text(text = banner.subtitle, color = AppTheme.colors.text.secondary)
        Spacer(Modifier.height(12.dp))
        Text(text = code, style = AppTheme.typography.title2)
        Spacer(Modifier.height(8.dp))
        // Only this label is clickable, not the whole card. Once copied is true the text changes
        // but the click stays active, so another tap calls onCopy again.
        Text(
            text = stringResource(if (copied) R.string.elnolia_copied else R.string.elnolia_copy),
            modifier = Modifier.clickable(onClick = onCopy),
            color = AppTheme.colors.text.link,
        )
    }
}
