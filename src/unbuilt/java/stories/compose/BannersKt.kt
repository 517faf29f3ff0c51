/*
 * Renders a full-screen story banner. The current page's background sits behind a horizontal
 * pager: an image background is loaded with Coil, while a gradient or solid background is filled
 * in. Each page picks its layout from its story type. A close button and a progress row are drawn
 * on top. The pager ignores touch scrolling, so its movement comes from the pagerGestures
 * modifier, which is given onPageChanged and onSwipe, or from whoever drives pagerState. Image
 * load states and link taps are handed straight back to the caller.
 */
package stories.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.compose.AsyncImagePainter
import androidx.compose.ui.layout.ContentScale
import stories.data.Story
import stories.model.BannerBackground
import stories.model.BannerData
import stories.model.TopTextsData

private val BannerPadding = 20.dp

/**
 * Despite the name, this is a shape that rounds only the top two corners. It clips both the
 * background image and the inset content box, so their top edges match.
 */
private val ContentPadding = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

@Composable
fun Banners(
    pagerState: PagerState,
    items: List<BannerData>,
    progressColor: Int,
    progress: Float,
    onLinkClick: (String, String) -> Unit,
    onStateChange: (AsyncImagePainter.State) -> Unit,
    onSwipe: (Boolean) -> Unit,
    onPageChanged: (Boolean, Boolean) -> Unit,
    onClose: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The items list must not be empty and currentPage must be a valid index, or this lookup
        // throws. The background follows the pager's current page, not the page being drawn, so
        // one background serves every visible page.
        val currentItem = items[pagerState.currentPage]

        // Only image backgrounds are drawn here. They fill the whole screen, including the area
        // under the system bars. Gradient and solid backgrounds are applied later by
        // backgroundModifier, inside the inset box.
        if (currentItem.background is BannerBackground.Image) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(currentItem.background.url)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(ContentPadding),
                contentScale = ContentScale.Crop
            )
        }

        // Padding comes before clip and background. The clip and the colour fill therefore cover
        // only the area between the top and bottom system-bar insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding(),
                )
                .clip(ContentPadding)
                .backgroundModifier(currentItem.background)
        ) {
            // With userScrollEnabled set to false, a drag does not move the pager by itself.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter)
                    .fillMaxSize()
                    .pagerGestures(onPageChanged, onSwipe),
                userScrollEnabled = false,
            ) { index ->
                Column {
                    // Content is taken from items[index], not from currentItem. During a
                    // transition, each page keeps its own texts even though the background belongs
                    // to the current page.
                    InnerContent(
                        type = items[index].type,
                        texts = items[index].texts,
                        onLinkClick = onLinkClick,
                        onStateChange = onStateChange
                    )
                }
            }

            // This is placed after the pager in the same Box, so it draws above the page content.
            CloseButtonAndProgressRow(
                progress = progress,
                progressColor = progressColor,
                onClose = onClose
            )
        }
    }
}

@Composable
private fun BoxScope.CloseButtonAndProgressRow(
    progress: Float,
    progressColor: Int,
    onClose: () -> Unit
) {
    // The close button sits at the start of this full-width box and the progress row is centred in
    // it. Both are offset BannerPadding below the inset top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter)
            .padding(top = BannerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        CloseButton(onClose = onClose)
        ProgressRow(
            progress,
            progressColor,
            Modifier.align(Alignment.Center),
        )
    }
}

@Composable
private fun BoxScope.CloseButton(onClose: () -> Unit) {
    IconButton(
        onClick = { onClose() },
        modifier = Modifier
            .padding(start = BannerPadding)
            .align(Alignment.TopStart),
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
}

@Composable
private fun InnerContent(
    type: Story.Type,
    texts: TopTextsData,
    onLinkClick: (String, String) -> Unit,
    onStateChange: (AsyncImagePainter.State) -> Unit
) {
    when (type) {
        Story.Type.NEBULA_GROUP -> BottomTextsContent(
            texts = texts,
            onLinkClick = onLinkClick,
            onStateChange = onStateChange
        )
        Story.Type.HUSTLER_GROUP -> TopTextsContent(
            texts = texts,
            onLinkClick = onLinkClick,
            onStateChange = onStateChange
        )
        // A BANDITO page shows its image filling a box that is padded 20dp at the bottom. Any
        // legal text is overlaid at the bottom-left corner of that box.
        Story.Type.BANDITO -> {
            Box(
                modifier = Modifier
                    .padding(bottom = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                BannerImageContent(
                    image = texts.image,
                    onStateChange = onStateChange,
                    modifier = Modifier.fillMaxSize()
                )
                // If either legal or its text is null, no legal line is drawn.
                texts.content.legal?.text?.let {
                    LegalInfo(
                        text = it,
                        onLinkClick = onLinkClick,
                        modifier = Modifier.align(Alignment.BottomStart)
                    )
                }
            }
        }
    }
}

/**
 * Each ARGB Int is turned into a Color. The gradient's default endpoints run it corner to corner
 * across the box. Image returns the modifier unchanged because the AsyncImage above has already
 * drawn that background.
 */
private fun Modifier.backgroundModifier(background: BannerBackground): Modifier {
    return when (background) {
        is BannerBackground.Gradient -> {
            background(
                Brush.linearGradient(
                    listOf(
                        Color(background.startColor),
                        Color(background.endColor),
                    )
                )
            )
        }
        is BannerBackground.Solid -> background(Color(background.color))
        is BannerBackground.Image -> this
    }
}
