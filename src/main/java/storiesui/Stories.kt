/*
 * Shows the stories' pages in a pager that the user can't scroll. Gestures and finished pages go
 * to ProgressState through onTap and onUpdateProgress. ProgressState answers through its onSnapTo
 * callback, which snaps the shared progress and scrolls the pager. Progress is one fraction for
 * the whole current story, from 0 to 1. Each page owns a slice of it and fills that slice linearly
 * over PAGE_MILLIS. Playing stops only when the caller changes isPaused. StoryPage draws one
 * page's background, picture, texts, buttons and licence.
 */
package storiesui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.stories2.Background
import app.stories2.PagerItem
import app.stories2.ProgressState
import app.stories2.StoryItem
import app.story.Banner
import app.ui.component.BackendColorsButton
import coil3.compose.AsyncImagePainter
import kit.Text
import kotlinx.coroutines.launch
import stories.compose.BannerImage
import stories.compose.ProgressRow
import ui.theme.CitydriveTheme as AppTheme

/** How long one page shows before the next one comes. */
private const val PAGE_MILLIS = 5_000

/**
 * The stories' pages, one story after another: a story's progress runs over its pages, a tap on the
 * left or right third goes back or on, a swipe moves to the story before or after, a press pauses
 * until it is lifted. [groupsList] holds each story's place and page count; the callbacks report the current page
 * ([onPageChanged]), a story that has been shown ([onGroupSwiped]), the end of the last story
 * ([onLastPageReached]), a pressed button or licence link ([onPageClicked], its text and link) and
 * the close button ([onDismiss]).
 */
@Composable
fun stories(
    pagerItems: List<PagerItem>,
    groupsList: List<StoryItem>,
    isPaused: Boolean,
    onPageClicked: (String, String) -> Unit,
    onPageChanged: (Int) -> Unit,
    onStoriesLongPressed: (Boolean) -> Unit,
    onPageLoaded: () -> Unit,
    onGroupSwiped: (String) -> Unit,
    onLastPageReached: () -> Unit,
    onError: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The page count is read from pagerItems.
    val pagerState = rememberPagerState { pagerItems.size }
    val scope = rememberCoroutineScope()
    // One Animatable serves every page and every story, and its value is the current story's
    // fraction.
    val progress = remember { Animatable(0f) }
    // Holding the callback this way lets the ProgressState below call the latest onPageChanged,
    // even though that ProgressState is kept across recompositions.
    val pageChanged by rememberUpdatedState(onPageChanged)
    // This is rebuilt only when pagerItems or groupsList change, and its callbacks are the only
    // way the pager moves.
    val progressState = remember(pagerItems, groupsList) {
        ProgressState(
            pagerItems = pagerItems,
            storiesList = groupsList,
            coroutineScope = scope,
            onSnapTo = { change ->
                scope.launch {
                    // Progress is snapped before the scroll, so the new page's effect finds it
                    // already set and keeps it if it lies inside that page's slice. A change with
                    // null progress leaves the bar alone.
                    change.progress?.let { progress.snapTo(it) }
                    pagerState.scrollToPage(change.page)
                }
            },
            onUpdateCurrentState = { pageChanged(it) },
            onPauseChange = onStoriesLongPressed,
            onStoryShown = onGroupSwiped,
            onStoriesClosed = onLastPageReached,
        )
    }
    val page = pagerState.currentPage
    // pagerItems must not be empty, and groupsList must hold a story with this item's storyId;
    // otherwise these lookups throw.
    val item = pagerItems[page]
    val story = groupsList.first { it.storyId == item.storyId }

    // The page's share of the story's progress runs unless paused.
    LaunchedEffect(page, isPaused) {
        // For example, a story of 4 pages at item index 1 has the slice from 0.25 to 0.5.
        val start = item.index.toFloat() / story.pagesCount
        val end = (item.index + 1).toFloat() / story.pagesCount
        // A value outside the slice, such as one left from a jump back, restarts the page at its
        // start. A value inside the slice, as when resuming from a pause, is kept.
        if (progress.value < start || progress.value >= end) progress.snapTo(start)
        // While paused the bar holds still, and the effect runs again when isPaused turns false.
        if (isPaused) return@LaunchedEffect
        // The remaining time is in proportion to what is left of the slice: at 0.375 in the slice
        // from 0.25 to 0.5, (0.125 / 0.25) × 5000 = 2500 ms.
        val left = ((end - progress.value) / (end - start) * PAGE_MILLIS).toInt()
        // This suspends until the slice is full. A change of page or pause cancels it, and then
        // the report below is skipped.
        progress.animateTo(end, tween(left, easing = LinearEasing))
        // isPaused is always false here, because a paused page has already returned above.
        progressState.onUpdateProgress(story, page, progress.value, isPaused)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .pointerInput(pagerItems) {
                // These handlers read pagerState.currentPage when the event comes, not the page
                // captured at composition, because the block restarts only when pagerItems
                // changes. A tap counts as left only when it lands in the left third of the width:
                // on a width of 900, x = 299 is left and x = 300 is not, and the middle third also
                // counts as not left.
                detectTapGestures(
                    // Playing stops while a finger is down and goes on when it is lifted.
                    onPress = {
                        onStoriesLongPressed(true)
                        tryAwaitRelease()
                        onStoriesLongPressed(false)
                    },
                    onTap = { offset ->
                        val current = pagerItems[pagerState.currentPage]
                        progressState.onTap(
                            groupsList.first { it.storyId == current.storyId }, pagerState.currentPage,
                            left = offset.x < size.width / 3f, isStoryTap = true,
                        )
                    },
                )
            }
            .pointerInput(pagerItems) {
                // Drag amounts add up over one gesture. A positive total, with the finger moving
                // right, is passed as left, and a total of zero as not left. Drags are always
                // marked with isStoryTap false.
                var drag = 0f
                detectHorizontalDragGestures(
                    onDragStart = { drag = 0f },
                    onHorizontalDrag = { _, amount -> drag += amount },
                    onDragEnd = {
                        val current = pagerItems[pagerState.currentPage]
                        progressState.onTap(
                            groupsList.first { it.storyId == current.storyId }, pagerState.currentPage,
                            left = drag > 0, isStoryTap = false,
                        )
                    },
                )
            },
    ) {
        // Pages change only through scrollToPage in onSnapTo.
        HorizontalPager(state = pagerState, userScrollEnabled = false, modifier = Modifier.fillMaxSize()) { index ->
            StoryPage(pagerItems[index], onPageClicked, onPageLoaded, onError)
        }
        Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
            // The bar gets the story-wide fraction and the current story's page count.
            ProgressRow(progress.value, story.pagesCount, Modifier.align(Alignment.CenterHorizontally))
            IconButton(onClick = onDismiss, modifier = Modifier.padding(start = 12.dp)) {
                Icon(Icons.Default.Close, contentDescription = null, tint = AppTheme.colors.text.primary)
            }
        }
    }
}

/**
 * One page: its background, its picture, its title and description (at the top for the hustler
 * stories, at the bottom for the nebula ones, none on the bandito picture pages), its buttons and
 * licence text.
 */
@Composable
private fun StoryPage(
    item: PagerItem,
    onPageClicked: (String, String) -> Unit,
    onPageLoaded: () -> Unit,
    onError: () -> Unit,
) {
    // A remote-image background adds no modifier here, because BannerImage below draws it.
    val background = item.background
    Box(
        modifier = Modifier.fillMaxSize().then(
            when (background) {
                is Background.Color -> Modifier.background(Color(background.color))
                is Background.Gradient ->
                    Modifier.background(Brush.verticalGradient(listOf(Color(background.startColor), Color(background.endColor))))
                is Background.RemoteImage -> Modifier
            }
        ),
    ) {
        // A remote background's URL wins over the inner content's picture. When both are null, no
        // image is drawn.
        val picture = (background as? Background.RemoteImage)?.url ?: item.innerContent.imageUrl
        if (picture != null) {
            // Only the Success and Error states are reported, and every other state is ignored.
            BannerImage(
                imageUrl = picture,
                onState = { state ->
                    if (state is AsyncImagePainter.State.Success) onPageLoaded()
                    if (state is AsyncImagePainter.State.Error) onError()
                },
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // A page without a picture counts as loaded at once, once for each item id.
            LaunchedEffect(item.id) { onPageLoaded() }
        }
        val texts = item.innerContent.texts
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 32.dp, top = 76.dp, end = 32.dp, bottom = 20.dp),
            verticalArrangement = if (item.type == Banner.Type.NEBULA_GROUP) Arrangement.Bottom else Arrangement.Top,
        ) {
            // Every type except BANDITO shows the title and description. NEBULA_GROUP places the
            // column's content at the bottom and the other types at the top.
            if (item.type != Banner.Type.BANDITO) {
                Text(text = texts.title, color = Color(texts.titleTextColor), style = AppTheme.typography.title1)
                Text(
                    text = texts.description,
                    color = Color(texts.descriptionTextColor),
                    style = AppTheme.typography.body,
                    modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                )
            }
            // For HUSTLER_GROUP a weighted spacer pushes the buttons and licence to the bottom
            // while the texts stay at the top.
            if (item.type == Banner.Type.HUSTLER_GROUP) Box(Modifier.weight(1f))
            // The first button has no top padding, and each later one has 8 dp.
            item.innerContent.buttons.forEachIndexed { index, button ->
                BackendColorsButton(
                    onClick = { onPageClicked(button.title, button.deeplink) },
                    text = button.title,
                    textColor = button.textColor,
                    backgroundColor = button.backgroundColor,
                    modifier = Modifier.padding(top = if (index == 0) 0.dp else 8.dp),
                )
            }
            // The licence text appears only when it is present. It is clickable only when it has a
            // URL, and a click reports the text and the URL.
            texts.license?.text?.let { license ->
                val url = texts.license?.url
                Text(
                    text = license,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption1,
                    modifier = Modifier.padding(top = 16.dp)
                        .then(if (url != null) Modifier.clickable { onPageClicked(license, url) } else Modifier),
                )
            }
        }
    }
}
