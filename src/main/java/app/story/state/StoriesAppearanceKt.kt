/*
 * Builds an AppearanceManager for a two-column stories list whose cells are StoriesListItemView
 * instances showing Compose content. The SDK creates cells through getView or getVideoView, then
 * pushes data through the setters. Each setter finds the tagged cell inside the given view and
 * forwards the data to StoryStateRegistry under that cell's uniqueId. The cell's composable
 * observes the same key, so every registry update redraws it. Audio flags are ignored.
 */
package app.story.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.stories.ui.views.IStoriesListItem
import dalrodex.today.feature.useful.UsefulResourceIdsB as UsefulResourceIds

/**
 * A null receiver gives null. A non-ViewGroup view makes the cast throw. findViewById also matches
 * the receiver itself, so this works whether the SDK passes the cell or a container holding it.
 */
internal fun View?.getListItemView(): StoriesListItemView? = this?.let {
    return@let (it as ViewGroup).findViewById(UsefulResourceIds.resourceId)
}

fun getStoryListAppearanceManager(storiesStateRegistry: StoryStateRegistry, context: Context) = AppearanceManager().apply {
    csColumnCount(2)
    csListItemGradientEnable(true)
    csListItemInterface(object : IStoriesListItem {
        override fun getVideoView(): View = StoriesListItemView(context)
            .apply {
                // This id is what getListItemView later searches for, so every setter depends on
                // it.
                id = UsefulResourceIds.resourceId
                setComposeContent {
                    // The key is this cell's uniqueId, which the setters also write to.
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED.
                    val state = storiesStateRegistry
                        .observeState(uniqueId)
                        .collectAsStateWithLifecycle()
                        .value
                    StoriesCell(state = state)
                }
            }

        // This builds the same cell as getVideoView, so image and video items render alike.
        override fun getView(): View = StoriesListItemView(context)
            .apply {
                id = UsefulResourceIds.resourceId
                setComposeContent {
                    val state = storiesStateRegistry
                        .observeState(uniqueId)
                        .collectAsStateWithLifecycle()
                        .value
                    StoriesCell(state = state)
                }
            }

        override fun setHasAudio(view: View?, hasAudio: Boolean) {
            // No op
        }

        override fun setId(view: View?, storyId: Int) {
            view.getListItemView()?.let {
                storiesStateRegistry.setStoryId(it.uniqueId, storyId)
            }
        }

        override fun setImage(view: View?, imagePath: String, backgroundColor: Int) {
            view.getListItemView()?.let {
                storiesStateRegistry.updateImage(it.uniqueId, imagePath, backgroundColor)
            }
        }

        override fun setOpened(view: View?, isOpened: Boolean) {
            view.getListItemView()?.let {
                storiesStateRegistry.setOpened(it.uniqueId, isOpened)
            }
        }

        override fun setTitle(view: View?, title: String, titleColor: Int?) {
            view.getListItemView()?.let {
                storiesStateRegistry.updateTitle(it.uniqueId, title, titleColor)
            }
        }

        override fun setVideo(view: View?, videoPath: String) {
            view.getListItemView()?.let {
                // The video path goes into the image slot with a null background colour, so the
                // cell falls back to the theme's secondary background.
                storiesStateRegistry.updateImage(it.uniqueId, videoPath, null)
            }
        }
    })
}
