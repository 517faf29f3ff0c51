/*
 * Lays out the loyalty screen as one vertically scrolling column whose sections appear only when
 * the state holds their data, each followed by its own spacer. After the column come the bottom
 * sheets, driven by flags and values in LoyaltyState.Content. The composables keep no state of
 * their own: every tap goes up through a callback, so a sheet closes only when the caller clears
 * its flag. TasksSection and TaskCard show the level's tasks as a horizontal pager of cards.
 */
package loyalty.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.loyalty.update.LoyaltyUpdateBottomSheet
import app.syrovel.ui.FaqUiModel
import app.syrovel.ui.PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonAction
import app.syrovel.ui.SyrovelDetailsNavigationModel
import app.syrovel.ui.TaskUiModel
import coil3.compose.AsyncImage
import dalrodex.loyalty.faq.FaqBlock
import dalrodex.today.R
import dalrodex.today.feature.loyalty.LoyaltyState
import kit.Text
import loyalty.details.DetailsBottomSheet
import loyalty.prime.bottomSheet
import loyalty.prime.section
import reward.RewardsSection
import ui.theme.CitydriveTheme as AppTheme

/**
 * The programme sheet's content (no file held it): the header with the balance and the partner
 * switch, the title (its icon opens the programme's details), the level tasks, the rewards, the
 * Prime block and the questions, plus the sheets that the state asks for.
 */
@Composable
internal fun LoyaltyContent(
    state: LoyaltyState.Content,
    onInfoClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onQuestionClick: (FaqUiModel.Question) -> Unit,
    onDetailsDismiss: () -> Unit,
    onSwitchChanged: (Boolean) -> Unit,
    onHowDetailsClick: (SyrovelDetailsNavigationModel) -> Unit,
    onDetailsLinkClick: (String?) -> Unit,
    onLoyaltyUpdateInfoDismiss: () -> Unit,
    onPrimeButtonClick: () -> Unit,
    onAfterConnectDismiss: () -> Unit,
    onBeforeConnectLinkClick: (String?) -> Unit,
    onBeforeConnectDismiss: () -> Unit,
) {
    // Read once so every section and sheet below works from the same loyalty info.
    val info = state.loyaltyInfo
    // The interop connection passes the column's scroll to a nested-scrolling View parent, such as
    // a View-based bottom sheet, so dragging the content and dragging the sheet work together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.background.primary),
    ) {
        ContentHeader(
            balance = state.balance,
            syrovelLoyalty = state.syrovelLoyalty,
            backgroundImageUrl = state.headerBackground,
            onLinkClick = onLinkClick,
            onSwitchChange = onSwitchChanged,
            onSyrovelDetailsClick = onHowDetailsClick,
        )
        // The spacer sits inside the let, so a missing title leaves no 20 dp gap.
        info.title?.let { title ->
            Row(
                modifier = Modifier.padding(horizontal = 20.dp).testTag("LoyaltyTestTags.Title"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, color = AppTheme.colors.text.primary, style = AppTheme.typography.title2)
                // The info icon appears only when there are details, since the details sheet below
                // also needs them to show.
                if (info.details != null) {
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_details),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).clickable(onClick = onInfoClick).testTag("LoyaltyTestTags.InfoButton"),
                        tint = AppTheme.colors.icon.accent,
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
        }
        // An empty list is treated like null, so the pager is never built with zero pages.
        info.tasks?.takeIf { it.isNotEmpty() }?.let { tasks ->
            TasksSection(tasks, info.currentTaskIndex)
            Spacer(Modifier.height(24.dp))
        }
        info.rewards?.takeIf { it.isNotEmpty() }?.let { rewards ->
            RewardsSection(rewards, info.currentRewardIndex, onLinkClick)
            Spacer(Modifier.height(24.dp))
        }
        info.prime?.let { prime ->
            section(prime, onLinkClick, onPrimeButtonClick)
            Spacer(Modifier.height(24.dp))
        }
        info.faq?.let { faq ->
            FaqBlock(faq, onLinkClick, onQuestionClick)
            Spacer(Modifier.height(32.dp))
        }
    }

    // Both the flag and the details are needed; with the flag set but no details, no sheet shows.
    if (state.detailsBottomSheetVisible) {
        info.details?.let { details -> DetailsBottomSheet(details, onLinkClick, onDetailsDismiss) }
    }
    // This sheet has no separate flag: it shows whenever update info is present, until the caller
    // clears it.
    state.loyaltyUpdateInfo?.let { updateInfo ->
        LoyaltyUpdateBottomSheet(updateInfo, onDetailsLinkClick, onLoyaltyUpdateInfoDismiss)
    }
    // Before connecting, a LINK button opens its link and marks Prime as connecting; any other
    // button closes the sheet. After connecting, the button only closes it.
    if (state.beforeConnectPrimeInfoVisible) {
        // A null button is not LINK, so its action only closes the sheet.
        info.prime?.beforeConnectInfo?.let { connectInfo ->
            bottomSheet(
                connectInfo,
                onAction = {
                    val button = connectInfo.button
                    if (button?.action == ConnectButtonAction.LINK) onBeforeConnectLinkClick(button.link) else onBeforeConnectDismiss()
                },
                onDismiss = onBeforeConnectDismiss,
            )
        }
    }
    // Action and dismiss both go to the same callback, so either one just closes the sheet.
    if (state.afterConnectPrimeInfoVisible) {
        info.prime?.afterConnectInfo?.let { connectInfo ->
            bottomSheet(connectInfo, onAction = onAfterConnectDismiss, onDismiss = onAfterConnectDismiss)
        }
    }
}

/** The level's tasks as cards, opened at the current one. */
@Composable
private fun TasksSection(tasks: List<TaskUiModel>, currentTask: Int) {
    // The starting page is kept in range: with three tasks, an index of 5 opens page 2 and an
    // index of -1 opens page 0. For an empty list lastIndex is -1 and coerceIn would throw, so the
    // caller passes only non-empty lists.
    HorizontalPager(
        state = rememberPagerState(initialPage = currentTask.coerceIn(0, tasks.lastIndex), pageCount = { tasks.size }),
        modifier = Modifier.fillMaxWidth().testTag("LoyaltyTestTags.HorizontalPagerTasks"),
        contentPadding = PaddingValues(horizontal = 20.dp),
        pageSpacing = 8.dp,
    ) { page ->
        TaskCard(tasks[page])
    }
}

/** A task: its title, its progress bar and counter, its description with an icon, its period. */
@Composable
private fun TaskCard(task: TaskUiModel) {
    // Clipping comes before the background so the fill gets the rounded corners, and the padding
    // comes last so it insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.secondary)
            .padding(16.dp),
    ) {
        task.title?.let { Text(it, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle1) }
        // This gap stays even without a title.
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Clamped so out-of-range values still draw: 1.4 shows a full bar and -0.2 an empty
            // one.
            LinearProgressIndicator(
                progress = { task.progress.coerceIn(0f, 1f) },
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.controls.accent,
                trackColor = AppTheme.colors.controls.secondary,
            )
            task.counter?.let { counter ->
                Spacer(Modifier.width(8.dp))
                // Missing parts read as zero: current null and total 5 show "0/5".
                Text("${counter.current ?: 0}/${counter.total ?: 0}", color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption1)
            }
        }
        task.description?.let { description ->
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A non-filling weight lets long text shrink to leave room for the icon without
                // stretching short text.
                description.text?.let { Text(it, Modifier.weight(1f, false), color = AppTheme.colors.text.primary, style = AppTheme.typography.body) }
                description.icon?.let { icon ->
                    Spacer(Modifier.width(4.dp))
                    AsyncImage(model = icon, contentDescription = null, modifier = Modifier.size(20.dp))
                }
            }
        }
        // The period, such as the task's dates, closes the card in the quieter tertiary colour.
        task.period?.let {
            Spacer(Modifier.height(4.dp))
            Text(it, color = AppTheme.colors.text.tertiary, style = AppTheme.typography.caption1)
        }
    }
}
