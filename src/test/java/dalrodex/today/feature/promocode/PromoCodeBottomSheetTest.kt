package dalrodex.today.feature.promocode

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.platform.app.InstrumentationRegistry
import app.analytics6.RecordedAnalytics
import app.promocode.analytics.PromocodeAnalytics
import app.promocode.repository.PromoCodeRepository
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapToggle
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promo.PromoCode
import promo.PromoCodeList

/** The promo code sheet as the payment-method sheet's host opens it: the user's codes, and a code switched on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class PromoCodeBottomSheetTest {

    private val toggles = mutableListOf<String>()

    private val promoCodes = object : PromoCodeRepository {
        override suspend fun getPromoCodes() = Result.success(
            PromoCodeList(
                "Your promo codes", null,
                listOf(PromoCode("p1", "SPRING10", false, true, "10% off", "on any ride", null, "Terms", "till 31.05")),
                null, emptyList(),
            )
        )
        override val promoCodeUpdates = MutableSharedFlow<Unit>()
        override suspend fun changeToggle(id: String, active: Boolean, needUpdateFlow: Boolean): Result<Unit> {
            toggles += "$id=$active"
            return Result.success(Unit)
        }
        override suspend fun getPromoCodeById(id: String) = TODO()
        override suspend fun getPromoCodesReferral() = TODO()
        override suspend fun putPromoCodeInRegistration(code: String) = TODO()
        override suspend fun putPromoCode(code: String) = TODO()
        override suspend fun putInputCallback(code: String) = TODO()
    }

    private fun settle() = repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun theSheetShowsTheUsersCodesAndSwitchesOneOn() {
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                PromoCodeViewModel::class.java to { handle ->
                    PromoCodeViewModel(promoCodes, PromocodeAnalytics(RecordedAnalytics(RuntimeEnvironment.getApplication()).useCase), handle)
                },
            ),
        ), PromoCodeBottomSheetInjector {
            override fun injectSheet(bottomSheet: PromoCodeBottomSheet) = Unit
        }
        // a finger's device: no view takes focus by itself (a focused code field switches the sheet to code entry)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()

        PromoCodeBottomSheet.newInstance("pay_off_debt", null).show(activity.supportFragmentManager, "PromoCodeBottomSheet")
        settle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PromoCodeBottomSheet>().single()
        val texts = shownTexts(sheet.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your promo codes", "10% off", "on any ride", "SPRING10")))

        tapToggle(sheet.requireDialog().window!!.decorView)
        settle()
        assertEquals(listOf("p1=true"), toggles)
    }
}
