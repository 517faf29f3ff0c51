/*
 * Builds a reward card as a column whose top corners are rounded at 16.dp. The upper section is
 * painted with the reward's horizontal gradient or, without one, the theme's secondary background.
 * It holds the header, an optional cashback block and spacing. An optional benefits section
 * follows outside that painted, padded section. Header places the goal, description and title in a
 * fixed-height left column and a position-badged GoalIcon on the right. onLinkClick is only passed
 * on to Benefits.
 */
package reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kit.Text as TextString
import app.syrovel.ui.RewardUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun Reward(
    reward: RewardUiModel,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null when the model has no gradient. The gradient then runs from startColor on the left to
    // endColor on the right.
    val background = reward.backgroundGradient?.let {
        Brush.horizontalGradient(colors = listOf(Color(it.startColor), Color(it.endColor)))
    }
    // Clipping the outer column before its children draw makes both the painted section and the
    // benefits follow the rounded top corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .let {
                    // The background is applied before the padding, so it also fills the 20.dp
                    // horizontal padding.
                    if (background != null) it.background(background)
                    else it.background(AppTheme.colors.background.secondary)
                }
                .padding(horizontal = 20.dp),
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Header(
                reward.goal,
                reward.description,
                reward.title,
                reward.iconUrl,
                reward.position,
            )
            // The cashback block and its 16.dp gap appear only when a cashback exists.
            if (reward.cashback != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Cashback(reward.cashback)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        reward.benefits?.let {
            // Benefits gets the gradient colors in reversed order, endColor then startColor, or
            // two nulls when there is no gradient.
            Benefits(
                it,
                reward.backgroundGradient?.endColor,
                reward.backgroundGradient?.startColor,
                onLinkClick,
            )
        }
    }
}

@Composable
private fun Header(
    goal: RewardUiModel.Goal?,
    description: String?,
    title: String?,
    iconUrl: String?,
    position: String?,
) {
    Row {
        // The left column is fixed at 100.dp tall and takes all width the icon leaves. The
        // weighted spacer absorbs the spare height, so the description and title sit at its
        // bottom.
        Column(modifier = Modifier.weight(1f).height(100.dp)) {
            if (goal != null) {
                Goal(goal)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Pushes the texts to the bottom of the header
            Spacer(modifier = Modifier.weight(1f))
            if (description != null) {
                TextString(
                    description,
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.body,
                )
            }
            if (title != null) {
                Spacer(modifier = Modifier.height(4.dp))
                TextString(
                    title,
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                    style = AppTheme.typography.title2.copy(fontSize = 20.sp),
                )
            }
        }
        // The icon appears only when both the URL and the position are non-null. The position
        // becomes the badge text.
        if (iconUrl != null && position != null) {
            GoalIcon(iconUrl, position)
        }
    }
}
