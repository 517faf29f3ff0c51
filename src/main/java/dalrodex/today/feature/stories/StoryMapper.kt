/*
 * Turns loaded stories into the two lists the stories pager uses. mapStories walks the stories in
 * order and adds one group entry per story and one pager page per banner. The pages therefore form
 * one flat list across all groups, while each page keeps its index within its group. Pictures use
 * the URL chosen for the screen density. Every color string goes through parseColor, which reads
 * hex codes itself and passes any other value to the ColorResolver.
 */
package dalrodex.today.feature.stories

import android.content.Context
import android.graphics.Color
import app.designsystem.ColorResolver
import kotlin.math.roundToInt
import app.stories2.Background as MediaModel
import app.stories2.BannerFeed as MappedStories
import app.stories2.ButtonData
import app.stories2.PagerItem
import app.stories2.StoryItem as StoryListItem
import app.stories2.Texts
import app.stories2.TopTextsData
import app.story.Banner
import app.story.StoryItem

class StoryMapper(
    private val context: Context,
    private val designSystemWrapper: ColorResolver
) {
    /**
     * Density is the display scale rounded to a whole number, so 1.5 becomes 2 and picks the 2x
     * picture, and 3.5 becomes 4 and picks the 4x one.
     */
    private fun pick(density: Int, x1: String, x2: String, x3: String, x4: String): String = when {
        density <= 1 -> x1
        density <= 2 -> x2
        density <= 3 -> x3
        else -> x4
    }

    /**
     * Solid and gradient colors go through parseColor. Only image backgrounds depend on density.
     */
    private fun mapMedia(media: Banner.Background, density: Int): MediaModel {
        return when (media) {
            is Banner.Background.ImageBackground ->
                MediaModel.RemoteImage(pick(density, media.urlX1, media.urlX2, media.urlX3, media.urlX4))

            is Banner.Background.SolidBackground -> MediaModel.Color(parseColor(media.color))
            is Banner.Background.GradientBackground -> MediaModel.Gradient(
                startColor = parseColor(media.startColor),
                endColor = parseColor(media.endColor),
            )
        }
    }

    private fun mapLink(link: Banner.StoryButton): ButtonData {
        return ButtonData(
            title = link.title,
            textColor = parseColor(link.textColor),
            backgroundColor = parseColor(link.backgroundColor),
            deeplink = link.deeplink
        )
    }

    private fun mapHeader(header: Banner.Texts): Texts {
        return Texts(
            title = header.title,
            titleTextColor = parseColor(header.titleTextColor),
            description = header.description,
            descriptionTextColor = parseColor(header.descriptionTextColor),
            license = header.license,
        )
    }

    // #RRGGBBAA -> #AARRGGBB
    private fun convertRgbaToArgb(rgba: String): String {
        // Example: #11223344 gives '#' + 44 + 112233, which is #44112233. The input must be nine
        // characters long, and parseColorCode checks this.
        val newAlphaFirst = rgba[0] + rgba.substring(7, 9)

        return newAlphaFirst + rgba.substring(1, 7)
    }

    private fun parseColor(value: String): Int {
        // Only # followed by exactly 6 or 8 hex digits counts as a code. Any other value, such as
        // a name, is resolved by the design system.
        val colorCodeRegex = Regex("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")

        return if (colorCodeRegex.matches(value)) {
            parseColorCode(value)
        } else {
            designSystemWrapper.resolveColor(value)
        }
    }

    private fun parseColorCode(value: String): Int {
        // Length 9 means # plus 8 digits. That input is taken as RGBA and reordered into the ARGB
        // form that Color.parseColor reads, while 6 digits parse as they are with full alpha.
        return if (value.length == 9) {
            val rgbaFormat = convertRgbaToArgb(value)
            Color.parseColor(rgbaFormat)
        } else {
            Color.parseColor(value)
        }
    }

    fun mapStories(stories: List<StoryItem>): MappedStories {
        // The same rounded density selects both the background and the page's picture, so both
        // resolve at matching resolutions.
        val density = context.resources.displayMetrics.density.roundToInt()
        val pagerItems = mutableListOf<PagerItem>()
        val storyListItems = mutableListOf<StoryListItem>()

        // Example: stories with 3 and 2 banners give 2 group entries with storyIndex 0 and 1, and
        // 5 pages with index 0, 1, 2, 0, 1. Only the first group has a null previousStoryId, and
        // only the second is marked last.
        stories.forEachIndexed { storyIndex, story ->
            val storyGroup = StoryListItem(
                storyId = story.id,
                storyIndex = storyIndex,
                pagesCount = story.banners.size,
                previousStoryId = if (storyIndex != 0) stories[storyIndex - 1].id else null,
                isLastStory = storyIndex == stories.lastIndex,
            )

            storyListItems.add(storyGroup)

            // last marks the final banner of its story. imageUrl is null when there is no picture
            // or when the URL chosen for the density is empty.
            story.banners.forEachIndexed { index, item ->
                val pagerItem = PagerItem(
                    id = item.id,
                    index = index,
                    storyId = story.id,
                    last = story.banners.lastIndex == index,
                    type = item.type,
                    innerContent = TopTextsData(
                        texts = mapHeader(item.texts),
                        buttons = item.buttons.map {
                            mapLink(it)
                        },
                        // A missing picture stays null.
                        imageUrl = item.graphic?.let { pick(density, it.urlX1, it.urlX2, it.urlX3, it.urlX4) }
                            ?.takeIf { it.isNotEmpty() }
                    ),
                    background = mapMedia(item.background, density),
                )

                pagerItems.add(pagerItem)
            }
        }

        return MappedStories(
            banners = pagerItems,
            stories = storyListItems,
        )
    }

}
