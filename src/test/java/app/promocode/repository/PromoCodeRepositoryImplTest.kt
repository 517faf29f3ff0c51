package app.promocode.repository

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.analytics6.RecordedAnalytics
import app.api4.FakeServer
import app.promocode.analytics.PromocodeAnalytics
import dalrodex.today.awaitUntil
import dalrodex.today.feature.promocode.PromoCodeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import promocode2.PromoCodeApi

/** The promo code sheet's list comes from the server; a switched code is sent and the list read again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodeRepositoryImplTest {

    @Test
    fun listsTheServersCodesAndSendsAToggle() {
        var active = false
        val server = FakeServer { request ->
            when (request) {
                "GET /api/v3/loyalty/promocodes" -> """{"title":"Your promo codes","subtitle":null,"referral_program":null,
                    "partner_subscriptions":[],"promocodes":[{"promocode_id":"p1","code":"SPRING10","is_active":$active,
                    "is_enabled":true,"title":"10% off","subtitle":"on any ride","short_title_info":{"title":"10%","image":"i"},
                    "link_title":"Terms","expiration_date_text":"till 31.05"}]}"""
                "POST /api/v3/promocodes/toggle" -> { active = true; "{}" }
                else -> null
            }
        }
        val viewModel = PromoCodeViewModel(
            PromoCodeRepositoryImpl(server.retrofit.create(PromoCodeApi::class.java)),
            PromocodeAnalytics(RecordedAnalytics(RuntimeEnvironment.getApplication()).useCase),
            SavedStateHandle(mapOf("PromoCodeBottomSheet.Flow" to "pay_off_debt")),
        )

        awaitUntil { viewModel.uiState.value.promoCodes.isNotEmpty() }
        val code = viewModel.uiState.value.promoCodes.single()
        assertEquals("Your promo codes", viewModel.uiState.value.title)
        assertEquals(listOf("p1", "SPRING10", "10% off", false), listOf(code.id, code.code, code.title, code.checked))

        viewModel.onToggleChange(true, "p1", null)
        awaitUntil { viewModel.uiState.value.promoCodes.single().checked }
        assertTrue(server.requests.toString(),
            server.requests.contains("""POST /api/v3/promocodes/toggle {"promocode_id":"p1","is_active":true}"""))
    }
}
