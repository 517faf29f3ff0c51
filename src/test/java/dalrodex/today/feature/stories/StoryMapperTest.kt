/*
 * Checks that StoryMapper flattens stories into one ordered list of pages and one list of stories,
 * picks pictures by screen density and reads hex colours. The xhdpi qualifier fixes the density at
 * 2, so both the image background and the graphic are expected to use their second URL.
 */
package dalrodex.today.feature.stories

import android.app.Application
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.stories2.Background
import app.story.Banner
import app.story.StoryItem
import dalrodex.today.core.ui.legacy.DesignColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class StoryMapperTest {
    /**
     * Every banner shares the same texts, one button and a graphic; only the id and background
     * vary. The title colour #11223344 and the button colour #FF000080 carry alpha.
     */
    private fun banner(id: String, background: Banner.Background) = Banner(
        id, Banner.Type.HUSTLER_GROUP, Banner.Texts("Title", "#11223344", "Text", "#FFFFFF", null),
        listOf(Banner.StoryButton("Go", "#000000", "#FF000080", "carshare://map")), background,
        Banner.StoryGraphic("x1", "x2", "x3", "x4"),
    )

    @Test
    fun storiesFlattenIntoPagesWithTheirColoursAndTheScreensPictures() {
        val app = RuntimeEnvironment.getApplication()
        val feed = StoryMapper(app, ColorResolver(DesignColors(app), DesignFonts())).mapStories(
            listOf(
                StoryItem("s1", listOf(
                    banner("b1", Banner.Background.ImageBackground("1x", "2x", "3x", "4x")),
                    banner("b2", Banner.Background.GradientBackground("#000000", "#FFFFFF")),
                )),
                StoryItem("s2", listOf(banner("b3", Banner.Background.SolidBackground("#FF0000")))),
            )
        )

        // pages in order, each with its place in its story; the stories with their page counts
        assertEquals(listOf(Triple("b1", 0, false), Triple("b2", 1, true), Triple("b3", 0, true)), feed.banners.map { Triple(it.id, it.index, it.last) })
        assertEquals(listOf("s1", "s1", "s2"), feed.banners.map { it.storyId })
        // s1 has two pages and no story before it; s2 has one page, follows s1 and is the last
        // story.
        assertEquals(listOf(Triple(2, null, false), Triple(1, "s1", true)), feed.stories.map { Triple(it.pagesCount, it.previousStoryId, it.isLastStory) })
        // an xhdpi screen (density 2) gets the 2x pictures
        assertEquals("2x", (feed.banners[0].background as Background.RemoteImage).url)
        assertEquals("x2", feed.banners[0].innerContent.imageUrl)
        // the server's #RRGGBBAA colours are read with their alpha first; six digits are opaque
        assertEquals(0x44112233, feed.banners[0].innerContent.texts.titleTextColor)
        // #FF000080 gives 0x80FF0000, half alpha on red; toInt keeps the bits of a literal above
        // Int.MAX_VALUE.
        assertEquals(0x80FF0000.toInt(), feed.banners[0].innerContent.buttons.single().backgroundColor)
        // #FF0000 has no alpha pair, so FF is put in front, giving 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), (feed.banners[2].background as Background.Color).color)
    }
}
