/*
 * A FrameLayout cell that hosts themed Compose content. Its random uniqueId is the key that links
 * the view to its state in the registry.
 */
package app.story.state

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import java.util.UUID
import ui.theme.CitydriveTheme as WithAppTheme

class StoriesListItemView(
    context: Context
) : FrameLayout(context) {
    /**
     * A new UUID is made per instance and stays fixed for that view's lifetime.
     */
    val uniqueId: String = UUID.randomUUID().toString()

    fun setComposeContent(
        content: @Composable () -> Unit
    ) {
        val composeView = ComposeView(context).apply {
            setContent {
                WithAppTheme {
                    content()
                }
            }
        }
        // Each call appends another ComposeView, so calling it twice stacks two content layers.
        addView(composeView)
    }

}
