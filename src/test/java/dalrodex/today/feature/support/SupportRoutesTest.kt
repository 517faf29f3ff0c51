package dalrodex.today.feature.support

import androidx.core.os.bundleOf
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A route that MainActivity's MainResultRouter opens from the results other screens post: the support screen (J57),
 * through the map graph (the server on this machine through the debug settings).
 */
@RunWith(RobolectricTestRunner::class)
class SupportRoutesTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun supportShowsTheConfiguredPhoneAndItsWriteButtonOpensTheAppeal() {
        main.start().supportFragmentManager.setFragmentResult("SUPPORT_KEY", bundleOf())
        awaitUntil { "Write to support" in main.texts<SupportFragment>() }
        val texts = main.texts<SupportFragment>()
        assertTrue(texts.toString(), texts.containsAll(listOf("Support", "Report a problem", "Or call us:", "+7 (555) 010-00-00")))

        tapText(main.root<SupportFragment>()!!, "Write to support")
        awaitUntil { main.shown<FeedbackFragment>() != null }
        assertTrue(main.shown<FeedbackFragment>() != null)
    }
}
