package dalrodex.today.feature.elnolia

import analytics.referral.ReferralPromocodeAnalytics
import android.app.Application
import android.os.Looper
import app.analytics6.RecordedAnalytics
import app.promocode.repository.PromoCodeRepository
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promo.PromoCodeReferral

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElnoLiaViewModelTest {

    @Test
    fun referralCodeIsShownAndMarkedCopiedForFiveSeconds() {
        val referral = PromoCodeReferral("FRIEND10", "10% off for both of you", "Join with FRIEND10", null)
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        // The state is checked right after construction with no looper time passed, so the
        // referral is expected as content at once.
        val viewModel = ElnoLiaViewModel(object : PromoCodeRepository {
            override suspend fun getPromoCodesReferral() = Result.success(referral)
            override val promoCodeUpdates = MutableSharedFlow<Unit>()
            override suspend fun getPromoCodeById(id: String) = TODO()
            override suspend fun getPromoCodes() = TODO()
            override suspend fun putPromoCodeInRegistration(code: String) = TODO()
            override suspend fun changeToggle(id: String, active: Boolean, needUpdateFlow: Boolean) = TODO()
            override suspend fun putPromoCode(code: String) = TODO()
            override suspend fun putInputCallback(code: String) = TODO()
        }, ReferralPromocodeAnalytics(analytics.useCase))
        // Before any tap the content shows with copied false, and the screen-appeared event is the
        // first one recorded.
        assertEquals(ShareState.Content(referral, copied = false), viewModel.uiState.value)
        assertEquals("referral_promocode_screen_appeared", analytics.next().eventName)

        viewModel.onCopyButtonClick()
        assertEquals(ShareState.Content(referral, copied = true), viewModel.uiState.value)
        assertEquals("copy_referral_promocode_button", analytics.next().eventName)
        // Five seconds of looper time is the whole window: at exactly that mark the flag is back
        // to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(ShareState.Content(referral, copied = false), viewModel.uiState.value)

        // A second tap restarts the five seconds: the first tap's timer does not clear the flag early.
        viewModel.onCopyButtonClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        viewModel.onCopyButtonClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Tapped at 0 s and again at 3 s. At 6 s the first tap's five seconds have passed, yet the
        // flag still holds.
        assertEquals(ShareState.Content(referral, copied = true), viewModel.uiState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 8 s the second tap's five seconds, counted from 3 s, run out, and the flag clears.
        assertEquals(ShareState.Content(referral, copied = false), viewModel.uiState.value)
    }
}
