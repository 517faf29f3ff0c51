/*
 * Builds LoyaltyViewModel over a hand-written repository and a proxy BenefitsApi. It checks how
 * the server's programme turns into LoyaltyState.Content, what a failed info call gives, how FAQ
 * answers expand, and how the Prime block moves from its button to its connected state. The
 * repository and the proxy append to calls, so a test can tell which server actions ran. infoFails
 * is read on every getLoyaltyInfo, so setting it before building a view model makes that one's
 * load fail. Each viewModel() idles the main looper so the first load has finished before the
 * state is read.
 */
package dalrodex.today.feature.loyalty

import android.os.Looper
import app.analytics6.RecordedAnalytics
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import app.loyalty2.Loyalty
import app.loyalty2.LoyaltyInfo
import app.loyalty2.LoyaltyUpdateInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import loyalty.analytics.LoyaltyProgramTracker
import loyalty.repository.LoyaltyRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The programme sheet's rules: what the server's programme becomes on screen, the questions, Prime's connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyViewModelTest {
    /**
     * Holds actions in the order they ran: "prime update" from the repository, and each
     * BenefitsApi method name with at most its first two arguments.
     */
    private val calls = mutableListOf<String>()
    private var infoFails = false

    private val repository = object : LoyaltyRepository {
        override val bonusUsageEvents = MutableSharedFlow<Unit>()
        override suspend fun getLoyaltyInfo(): Result<LoyaltyInfo> =
            if (infoFails) Result.failure(IllegalStateException("down")) else Result.success(INFO)
        // The update info always fails, which the first test expects to leave loyaltyUpdateInfo
        // null.
        override suspend fun getLoyaltyUpdateInfo(): Result<LoyaltyUpdateInfo?> = Result.failure(IllegalStateException("no update"))
        override suspend fun triggerPrimeUpdate(): Result<Unit> = Result.success(Unit).also { calls += "prime update" }
        override suspend fun getLoyaltyInformation(): Result<Loyalty> = Result.success(LOYALTY)
        override suspend fun setBonusesUsage(useBonuses: Boolean, updateBonusUsageFlow: Boolean) = Unit
    }

    private fun viewModel(): LoyaltyViewModel {
        val app = RuntimeEnvironment.getApplication()
        // answered at once: the bare value, as a call that does not suspend hands it back
        val benefits = Proxy.newProxyInstance(BenefitsApi::class.java.classLoader, arrayOf(BenefitsApi::class.java)) { _, method, args ->
            calls += "${method.name} ${args?.take(2)}"
            Unit
        } as BenefitsApi
        return LoyaltyViewModel(repository, benefits, DensityImageSuffix(app), LoyaltyProgramTracker(RecordedAnalytics(app).useCase))
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Casts the current state, so reading it before the load finishes or after a failed load
     * throws ClassCastException instead of returning.
     */
    private val LoyaltyViewModel.content get() = stateFlow.value as LoyaltyState.Content

    @Test
    fun theProgrammeIsShownAsTheServerGivesItWithWhatIsMissingLeftOut() {
        val content = viewModel().content
        // LOYALTY's balance of 1250 is shown with a space between the thousands.
        assertEquals("1 250", content.balance)
        assertTrue(content.headerBackground!!.startsWith("https://img.example/header_x"))
        assertNull(content.loyaltyUpdateInfo)
        val info = content.loyaltyInfo
        // a task without progress shows an empty bar
        assertEquals(listOf(0.4f, 0f), info.tasks!!.map { it.progress })
        // INFO's currentReward of 1 passes through as the index of Gold, the second reward.
        assertEquals(1, info.currentRewardIndex)
        // a gradient needs both colours; text parts without a style are dropped
        assertNull(info.rewards!![0].backgroundGradient)
        // Gold's benefit has the bold "Free waiting" part and an unstyled one, so only the first
        // text remains.
        assertEquals(listOf("Free waiting"), info.rewards!![1].benefits!![0].title!!.map { it.text })

        // Only the view model built below sees the failure; the content read above is not touched.
        infoFails = true
        val failed = viewModel()
        assertTrue(failed.stateFlow.value is LoyaltyState.Error)
    }

    @Test
    fun oneAnswerIsOpenAtATimeAndPrimeWaitsForItsConnection() {
        val model = viewModel()
        model.onQuestionClick(model.content.loyaltyInfo.faq!!.questions!![0])
        assertEquals(listOf(true, false), model.content.loyaltyInfo.faq!!.questions!!.map { it.expanded })
        // Opening the second question closes the first, so at most one answer is expanded.
        model.onQuestionClick(model.content.loyaltyInfo.faq!!.questions!![1])
        assertEquals(listOf(false, true), model.content.loyaltyInfo.faq!!.questions!!.map { it.expanded })

        // Before Prime is connected, its button shows the explanation of what connecting does.
        model.onPrimeButtonClick()
        assertTrue(model.content.beforeConnectPrimeInfoVisible)
        // the user went to connect Prime: the block waits and says what comes next
        model.markConnected()
        assertTrue(model.content.loyaltyInfo.prime!!.loading)
        assertFalse(model.content.beforeConnectPrimeInfoVisible)
        assertTrue(model.content.afterConnectPrimeInfoVisible)
        // Dismissing the after-connect sheet hides it and asks the repository for a Prime update;
        // the idle lets that coroutine run before calls is read.
        model.onAfterConnectBottomSheetDismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.content.afterConnectPrimeInfoVisible)
        // No BenefitsApi method ran in this flow, only the single Prime update.
        assertEquals(listOf("prime update"), calls)
    }

    private companion object {
        /**
         * PART is shared by Gold's benefit and the first FAQ answer.
         */
        val PART = LoyaltyInfo.TextPart(LoyaltyInfo.TextPart.TextStyle.BOLD, "Free waiting", null)
        val INFO = LoyaltyInfo(
            title = "Road star",
            details = null,
            tasks = listOf(
                LoyaltyInfo.Task(0.4f, "Ride 500 km", null, LoyaltyInfo.Task.Counter(2, 5), null),
                LoyaltyInfo.Task(null, "Invite a friend", null, null, null),
            ),
            currentTask = null,
            rewards = listOf(
                LoyaltyInfo.Reward(LoyaltyInfo.Reward.Gradient(0xFF112233.toInt(), null), null, "Silver", null, null, "1", null, null),
                LoyaltyInfo.Reward(null, null, "Gold", null, null, "2", null,
                    listOf(LoyaltyInfo.Reward.Benefit(listOf(PART, LoyaltyInfo.TextPart(null, "unstyled", null)), null))),
            ),
            currentReward = 1,
            prime = LoyaltyInfo.Prime(LoyaltyInfo.Prime.Button("Connect Prime", null, null), null, null),
            faq = LoyaltyInfo.Faq("Questions", listOf(
                LoyaltyInfo.Faq.Question("How do levels work?", listOf(PART)),
                LoyaltyInfo.Faq.Question("Can I lose a level?", null),
            )),
        )
        /**
         * Its balance and header url are what the first test checks; the other fields are not
         * asserted on.
         */
        val LOYALTY = Loyalty(1250, Loyalty.BonusesState.AVAILABLE, false, "Ride more", "", "https://faq.example", emptyList(), null,
            Loyalty.SyrovelLoyalty("Partner bonuses", emptyList(), "https://img.example/partner", Loyalty.SyrovelLoyalty.SyrovelState.OFF, null),
            "https://img.example/header")
    }
}
