/*
 * Renders the main-menu profile header as a row: a loading shimmer, an error with a retry button,
 * or the user's name, phone and email on the left, and a notification bell on the right. The left
 * side is picked from the profile result, and a null result stands for loading. The component
 * keeps no state of its own and only forwards retry and bell taps to the caller's callbacks. The
 * texts and the bell carry test tags for UI tests.
 */
package app.mainmenu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import app.mainmenu.Profile
import dalrodex.today.R

@Composable
internal fun Profile(
    profile: Result<Profile>?,
    count: Int,
    onRetry: () -> Unit,
    onNotificationClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A non-null Result is either a failure or a success, so one of the next two branches
        // always runs.
        if (profile == null) {
            UserInfoShimmer()
        } else if (profile.isFailure) {
            UserInfoError(onRetry)
        } else if (profile.isSuccess) {
            // getOrThrow cannot throw here, because this branch runs only for a successful result.
            val data = profile.getOrThrow()
            // The 0.85 weight pairs with the bell's 0.15, so the texts take most of the row width.
            // The shimmer and error branches set no weight and keep their own width.
            Column(Modifier.weight(0.85f)) {
                Text(
                    text = "${data.firstName} ${data.lastName}",
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title1,
                    modifier = Modifier.testTag("MainMenuTestTags.ProfileName")
                )
                Text(
                    text = formatPhone(data.phone),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 4.dp)
                        .testTag("MainMenuTestTags.ProfilePhone")
                )
                Text(
                    text = data.email,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                    modifier = Modifier.testTag("MainMenuTestTags.ProfileEmail")
                )
            }
        }
        // The bell is added after the left-hand content in every state, so it stays at the end of
        // the row.
        NotificationIcon(count, onNotificationClick)
    }
}

@Composable
private fun RowScope.NotificationIcon(count: Int, onClick: () -> Unit) {
    // When this is the only weighted child, as in the loading and error states, the box gets all
    // the leftover width, and the TopEnd alignment keeps the icon at the right edge.
    Box(Modifier.weight(0.15f)) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .testTag("MainMenuTestTags.ProfileNotification")
        ) {
            Image(painter = painterResource(R.drawable.ic_notification), contentDescription = null)
        }
        // A count of zero or below hides the badge.
        if (count > 0) {
            // The badge shares the icon's TopEnd corner, so it overlaps the icon. The minimum
            // width of 20 dp keeps a one-digit count from making a badge narrower than it is tall.
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = 20.dp)
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppTheme.colors.background.accent)
            ) {
                Text(
                    text = count.toString(),
                    modifier = Modifier
                        .padding(2.dp)
                        .align(Alignment.Center)
                        .testTag("MainMenuTestTags.ProfileNotificationCount"),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Shows a failure caption above a rounded retry button. The whole button box takes the click, not
 * just its text.
 */
@Composable
private fun UserInfoError(onRetry: () -> Unit) {
    Column {
        Text(
            text = stringResource(R.string.failed),
            color = AppTheme.colors.text.critical,
            style = AppTheme.typography.caption1
        )
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background.secondary)
                .clickable { onRetry() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.retry),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.subtitle2
            )
        }
    }
}

// Formats an 11-digit number as "+D DDD DDD DD DD"; null becomes an empty string.
private fun formatPhone(phone: String?) = phone?.replace(
    Regex("(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d{2})"),
    "+$1 $2 $3 $4 $5"
).orEmpty()
