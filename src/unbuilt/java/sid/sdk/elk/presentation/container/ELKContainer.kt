/*
 * Composable entry point that wraps ELKScreen with a modifier chain for content height, nested
 * scrolling inside view-based parents and animated size changes, and passes the fragment supplier
 * through.
 */
package sid.sdk.elk.presentation.container

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.FragmentActivity
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

@Composable
fun ELKContainer(
    modifier: Modifier = Modifier,
    fragment: () -> FragmentActivity,
    parameters: ELKContainerParameters = ELKContainerParameters()
) {
    parameters.run {
        // Parameters are copied with the name cut to its first 36 characters, so a 40-character
        // name loses its last 4 and null stays null.
        ELKScreen(
            modifier
                .wrapContentHeight()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .animateContentSize(),
            fragment,
            // The container name is limited to 36 characters
            copy(containerName = containerName?.take(36))
        )
    }
}
