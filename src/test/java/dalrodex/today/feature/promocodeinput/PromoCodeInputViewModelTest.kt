/*
 * Drives the promo code input view model on its registration flow against an in-memory repository.
 * It checks the save button's state, the server's error, the saved registration and the analytics
 * events in the order they come. The repository records each code it is asked to register. The
 * recorded analytics queue is read one event at a time with next().
 */
package dalrodex.today.feature.promocodeinput

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.analytics6.RecordedAnalytics
import app.promocode.repository.PromoCodeRepository
import app.promocode2.PromoCodeAnalytics
import dalrodex.today.core.network.exception.BackendException
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import promo.PromoCodeRegistration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodeInputViewModelTest {

    /**
     * Every code passed to putPromoCodeInRegistration, in call order; the last assertion expects
     * only the two codes that were saved.
     */
    private val sent = mutableListOf<String>()
    private val repository = object : PromoCodeRepository {
        override suspend fun putPromoCodeInRegistration(code: String): Result<PromoCodeRegistration> {
            sent += code
            // Only "WELCOME" succeeds; any other code fails with a 400 backend error, whose
            // message the view model is expected to show as errorMessage.
            return if (code == "WELCOME") Result.success(PromoCodeRegistration("500 bonuses", "on the first ride"))
            else Result.failure(BackendException("promocodes", 400, "Promo code not found", null, null, null))
        }
        override val promoCodeUpdates = MutableSharedFlow<Unit>()
        override suspend fun getPromoCodeById(id: String) = TODO()
        override suspend fun getPromoCodesReferral() = TODO()
        override suspend fun getPromoCodes() = TODO()
        override suspend fun changeToggle(id: String, active: Boolean, needUpdateFlow: Boolean) = TODO()
        override suspend fun putPromoCode(code: String) = TODO()
        override suspend fun putInputCallback(code: String) = TODO()
    }

    @Test
    fun registrationPromoCodeIsCheckedByTheServerAndReported() {
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        val viewModel = PromoCodeInputViewModel(
            repository,
            PromoCodeAnalytics(analytics.useCase),
            SavedStateHandle(mapOf("PromoCodeInputFragment.flow" to "registration")),
        )
        // The screen-appeared event is recorded when the view model is built, before any input.
        assertEquals("enter_promocode_screen_appeared", analytics.next().eventName)

        viewModel.onPromoCodeChanged("NO")
        assertFalse(viewModel.uiState.value.saveButtonEnabled)
        viewModel.onPromoCodeChanged("WRONG")
        viewModel.onSaveButtonClick()
        assertEquals("Promo code not found", viewModel.uiState.value.errorMessage)

        viewModel.onPromoCodeChanged("WELCOME")
        viewModel.onSaveButtonClick()
        val state = viewModel.uiState.value
        assertEquals(PromoCodeRegistration("500 bonuses", "on the first ride"), state.savePromoCodeRegistrationResult)
        assertNull(state.errorMessage)
        assertFalse(state.loading)
        assertEquals(listOf("WRONG", "WELCOME"), sent)

        // Four more events follow the screen-appeared one; single() fails unless exactly one of
        // them is the success event.
        val events = List(4) { analytics.next() }
        val success = events.single { it.eventName == "promocode_success" }
        assertEquals(mapOf("code" to "WELCOME"), success.payload["promocode"])
        assertEquals(mapOf("name" to "enter_promocode_screen"), success.payload["screen_info"])
        assertEquals("user-1", success.meta["user_id"])
    }
}
