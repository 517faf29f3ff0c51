/*
 * Shows the reward list as a horizontal pager with one Reward per page, passing each reward's link
 * click string to onRewardClick.
 */
package reward

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.syrovel.ui.RewardUiModel

@Composable
public fun RewardsSection(list: List<RewardUiModel>, initialPage: Int, onRewardClick: (String) -> Unit) {
    // The page count is read from list.size, and initialPage is used only when the pager state is
    // first created; every page except the last gets an 8 dp end gap, so with three rewards pages
    // 0 and 1 get 8 dp and page 2 gets none.
    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LoyaltyTestTags.HorizontalPagerLevel"),
        contentPadding = PaddingValues(horizontal = 20.dp),
        state = rememberPagerState(
            initialPage = initialPage,
            pageCount = { list.size }
        ),
    ) { page ->
        Reward(
            reward = list[page],
            onLinkClick = onRewardClick,
            modifier = Modifier.padding(end = if (page == list.lastIndex) 0.dp else 8.dp)
        )
    }
}
