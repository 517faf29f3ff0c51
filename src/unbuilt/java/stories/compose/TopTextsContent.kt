/*
 * Stacks a story's banner image, its title and description, and its buttons with optional legal
 * text in one Box. Button clicks and legal link clicks share onButtonClick, and the image's
 * loading state is passed out through onImageStateChange.
 */
package stories.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import dalrodex.today.feature.stories.R
import dalrodex.today.feature.stories.model.TopTextsData

@Composable
fun TopTextsContent(
    data: TopTextsData,
    onButtonClick: (String, String) -> Unit,
    onImageStateChange: (AsyncImagePainter.State) -> Unit,
    modifier: Modifier = Modifier
) {
    // Box children are drawn in order, so the title and the buttons sit on top of the banner
    // image.
    Box(
        modifier = modifier
            .f(),
        contentAlignment = Alignment.o()
    ) {
        // image section
        BannerImage(
            imageData = data.imageUrl,
            onImageStateChange = onImageStateChange,
            modifier = Modifier
                .f()
                .align(Alignment.b()),
            placeholder = painterResource(R.drawable.story_placeholder),
        )

        // The 76dp top padding pushes the title block down from the Box's top edge, over the
        // image.
        TitleAndDescription(
            titleData = data.titleData,
            modifier = Modifier.padding(top = 76.dp),
        )

        Column(
            modifier = Modifier
                .align(Alignment.d())
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.j(),
            horizontalAlignment = Alignment.k()
        ) {
            ButtonsSection(
                buttons = data.buttons,
                onButtonClick = onButtonClick
            )

            // Legal text appears only when both legalInfo and its text are non-null; its links
            // reuse onButtonClick, so they arrive as (text, URL) just like a button.
            data.titleData.legalInfo?.text?.let {
                LegalInfo(
                    text = it,
                    onLinkClick = onButtonClick,
                )
            }
        }

    }
}
