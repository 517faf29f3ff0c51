package dalrodex.today.bonus.presentation

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.CardBindAnalytics
import app.bonus.BonusRepository
import app.designsystem.DebtInfo
import app.errormapping.ErrorMapper
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import dalrodex.today.R
import dalrodex.today.ScreenTestApp
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.awaitUntil
import java.time.Duration
import meltatec.mappers.PaymentMethodMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screen.analytics.BonusPresenter

/** The graph side of the bonus screen: its packs and the purchase come from a fake server. */
class BonusTestApp : ScreenTestApp(listOf(BonusActivityEntryPoint::class.java)) {
    override fun server(method: String, path: String) = when ("$method $path") {
        "GET /bonus/packs" -> """[{"id":"p1","price":90000,"bonusAmount":100000,"divider":100,"currency":"₽"},
            {"id":"p2","price":180000,"bonusAmount":210000,"divider":100,"currency":"₽"}]"""
        "POST /bonus/packs/p1/buy" -> """{"amount":90000}"""
        else -> null
    }

    override fun inject(target: Any) {
        val tracker = tracker()
        val back = BackButtonTracker(app.analytics6.RecordedAnalytics(this).useCase)
        BonusActivityFieldInjector.injectFirstDependency(target as BonusActivity, BonusPresenter(tracker, back))
        BonusActivityFieldInjector.injectSecondDependency(target, CardBindAnalytics(tracker, back))
    }

    override fun viewModels() = mapOf<Class<*>, () -> androidx.lifecycle.ViewModel>(
        BonusViewModel::class.java to {
            BonusViewModel(paymentMethods, PaymentMethodMapper(DebtInfo(this)), retrofit.create(BonusRepository::class.java), ErrorMapper(Gson()))
        }
    )
}

/** The bonus screen: the server's packs are offered with the priority card, and a confirmed tap buys the first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BonusTestApp::class)
class BonusActivityTest {

    private fun idleUntil(done: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, done)

    @Test
    fun showsTheServersPacksAndBuysTheChosenOne() {
        val app = RuntimeEnvironment.getApplication() as BonusTestApp
        val activity = Robolectric.buildActivity(BonusActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.bonusList)
        val buy = activity.requireViewById<MaterialButton>(R.id.bonusBuyButton)

        idleUntil { list.adapter?.itemCount == 2 && buy.isEnabled }
        assertEquals(app.getString(R.string.bonus_purchase_screen_action_button_text, "900 ₽"), buy.text.toString())
        assertEquals(app.getString(R.string.card_number_format, "4242"), activity.requireViewById<TextView>(R.id.row_value_text).text.toString())

        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { "POST /bonus/packs/p1/buy" in app.requests }
        assertEquals(listOf("GET /bonus/packs", "POST /bonus/packs/p1/buy"), app.requests)
    }
}
