package dalrodex.today.feature.stories

import android.content.Context
import android.graphics.Color
import app.designsystem.ColorResolver
import kotlin.math.roundToInt
import storymodel.Story
import storymodel.StoryItem
import storyui.Addon
import storyui.Badge
import storyui.Header
import storyui.MappedStories
import storyui.MediaModel
import storyui.PagerItem
import storyui.StoryListItem

class StoryMapper(
    private val context: Context,
    private val designSystemWrapper: ColorResolver
) {
    /**
     * Density is the display scale rounded to a whole number, so 1.5 becomes 2 and picks medium,
     * and 3.5 becomes 4 and picks extraHigh.
     */
    private fun mapMedia(media: Story.Media, density: Int): MediaModel {
        return when (media) {
            is Story.Media.Image -> {
                MediaModel.Image(
                    imageUrl = when {
                        density <= 1 -> media.low()
                        density <= 2 -> media.medium()
                        density <= 3 -> media.high()
                        else -> media.extraHigh()
                    }
                )
            }

            is Story.Media.Color -> MediaModel.Color(parseColor(media.color()))
            is Story.Media.Gradient -> MediaModel.Gradient(
                startColor = parseColor(media.start()),
                endColor = parseColor(media.end()),
            )
        }
    }

    private fun mapLink(link: Story.Link): Addon {
        return Addon(
            id = link.id,
            backgroundColor = parseColor(link.backgroundColor),
            textColor = parseColor(link.textColor),
            label = link.label
        )
    }

    private fun mapHeader(header: Story.Header): Header {
        return Header(
            id = header.id,
            backgroundColor = parseColor(header.backgroundColor),
            title = header.title,
            secondaryBackgroundColor = parseColor(header.secondaryBackgroundColor),
            iconUrl = header.icon,
        )
    }

    // #RRGGBBAA -> #AARRGGBB
    private fun convertRgbaToArgb(rgba: String): String {
        // For "#11223344" this gives "#44" (the alpha byte moved to the front) and line 66 appends
        // "112233", giving "#44112233".
        val newAlphaFirst = rgba[0] + rgba.substring(7, 9)

        return newAlphaFirst + rgba.substring(1, 7)
    }

    /**
     * Only "#" plus 6 or 8 hex digits is parsed as a literal color; any other string, including an
     * empty one, goes to the design-system resolver by name.
     */
    private fun parseColor(value: String): Int {
        // The regex is rebuilt on every call, and this runs several times per story item.
        val colorCodeRegex = Regex("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")

        return if (colorCodeRegex.matches(value)) {
            parseColorCode(value)
        } else {
            designSystemWrapper.resolveColor(value)
        }
    }

    private fun parseColorCode(value: String): Int {
        // A 9-character value is "#" plus 8 digits in RRGGBBAA order, while Color.parseColor
        // expects AARRGGBB, so alpha is moved first; 7-character values have no alpha and pass
        // through unchanged.
        return if (value.length == 9) {
            val rgbaFormat = convertRgbaToArgb(value)
            Color.parseColor(rgbaFormat)
        } else {
            Color.parseColor(value)
        }
    }

    /**
     * Groups and items are flattened into one pager list in input order; each item keeps its own
     * index within its group plus its group's id, which the view model uses to work out direction
     * of travel.
     */
    fun mapStories(stories: List<StoryItem>): MappedStories {
        // The same rounded density selects both the media image and the badge icon variant, so
        // both resolve at matching resolutions.
        val density = context.resources.displayMetrics.density.roundToInt()
        val pagerItems = mutableListOf<PagerItem>()
        val storyListItems = mutableListOf<StoryListItem>()

        stories.forEachIndexed { storyIndex, story ->
            val storyGroup = StoryListItem(
                id = story.id,
                index = storyIndex,
                count = story.stories.size,
                previousId = if (storyIndex != 0) stories[storyIndex - 1].id else null,
                isLast = storyIndex == stories.lastIndex,
            )

            storyListItems.add(storyGroup)

            story.stories.forEachIndexed { index, item ->
                val pagerItem = PagerItem(
                    id = item.id,
                    index = index,
                    groupId = story.id,
                    isLast = story.stories.lastIndex == index,
                    type = item.type,
                    badge = Badge(
                        header = mapHeader(item.header),
                        addons = item.links.map {
                            mapLink(it)
                        },
                        icon = item.icon?.let {
                            // Same thresholds as the image choice in mapMedia; a null icon stays
                            // null.
                            when {
                                density <= 1 -> it.low()
                                density <= 2 -> it.medium()
                                density <= 3 -> it.high()
                                else -> it.extraHigh()
                            }
                        }
                    ),
                    media = mapMedia(item.media, density),
                )

                pagerItems.add(pagerItem)
            }
        }

        return MappedStories(
            pagerItems = pagerItems,
            storyListItems = storyListItems,
        )
    }

}
