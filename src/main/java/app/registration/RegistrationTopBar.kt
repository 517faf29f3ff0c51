/*
 * Draws the registration top bar, which holds a single tappable dots icon that reports taps
 * through onClick. The bar fills the width. Because the row has only one child, SpaceBetween
 * places that child at the start.
 */
package app.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun RegistrationTopBar(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        DotsIconButton(
            onClick = onClick
        )
    }
}

@Composable
private fun DotsIconButton(onClick: () -> Unit) {
    // The touch target is 48 by 42 dp, larger than the 24dp icon it centres. The test tag string
    // lets UI tests find this button.
    Box(
        modifier = Modifier
            .height(42.dp)
            .width(48.dp)
            .clickable(
                onClick = onClick
            )
            .testTag("RegistrationTestTags.DotsIconButton"),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_dots),
            tint = AppTheme.colors.icon.primary,
            contentDescription = null
        )
    }
}
