/*
 * Shows a stories feed hosted in an Android view and lays a loading shimmer or an empty
 * placeholder over it, driven by a ContentState kept in composition. StoriesFeed creates the list
 * view once and reapplies the feed and callback on updates. The remembered callback in
 * UsefulContent writes state from loadError and storiesLoaded. The when block then picks which
 * overlay, if any, is drawn above the feed in the same Box.
 */
package app.useful.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.story.state.StoryStateRegistry
import app.story.state.getStoryListAppearanceManager
import app.ui.state2.ContentState
import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback
import com.galvevo.sdk.stories.ui.list.StoriesList
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun StoriesFeed(feed: String, callback: ListCallback) {
    // Remembered so one registry instance lives across recompositions; it is only passed to the
    // appearance manager when the view is built.
    val registry = remember { StoryStateRegistry() }
    val context = LocalContext.current
    // The factory runs when the view is created, so appearance setup and loadStories happen there;
    // update applies callback and feed after creation and again on later recompositions.
    AndroidView(
        factory = {
            StoriesList(it).apply {
                setAppearanceManager(getStoryListAppearanceManager(registry, context))
                loadStories()
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 14.dp),
        update = {
            it.setCallback(callback)
            it.setFeed(feed)
        },
    )
}

@Composable
fun UsefulContent(
    feed: String,
) {
    val colors = AppTheme.colors

    // Starts as LOADING, so the shimmer overlay covers the list until storiesLoaded or loadError
    // reports a result.
    var state by remember { mutableStateOf(ContentState.LOADING) }

    // Switches the overlay once the feed reports whether it has any stories.
    val callback = remember {
        object: ListCallback{
            /**
             * Clicks and updates are ignored here, so state changes only through loadError and
             * storiesLoaded.
             */
            override fun itemClick(p0: StoryData?, p1: Int) {
            }

            /**
             * Any load failure shows the empty placeholder instead of leaving the shimmer up.
             */
            override fun loadError(p0: String?) {
                state = ContentState.EMPTY
            }

            override fun storiesLoaded(
                p0: Int,
                p1: String?,
                stories: List<StoryData>?,
            ) {
                // A null list and an empty list both count as empty; a list with one story gives
                // CONTENT and removes the overlay.
                if(stories.isNullOrEmpty()){
                    state = ContentState.EMPTY
                } else {
                    state = ContentState.CONTENT
                }
            }

            override fun storiesUpdated(
                p0: Int,
                p1: String?,
                p2: List<StoryData>?,
            ) {
            }

        }
    }
    // Bottom padding equals the navigation bar inset, keeping the feed and overlays above the
    // system bar.
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background.primary)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            StoriesFeed(
                feed = feed,
                callback = callback,
            )
            // Later Box children draw over earlier ones, so the overlay, with its own opaque
            // background, hides the feed beneath.
            when (state) {
                ContentState.LOADING -> UsefulLoading()
                ContentState.EMPTY -> UsefulEmpty()
                // Nothing is drawn, leaving the stories list visible.
                ContentState.CONTENT -> { }
            }

        }
    }
}
