/*
 * Shows the discounts fragment on a test host activity. The host's component maps the view-model
 * class to a factory, and its injector lets each test set the fragment's fields. The view-model
 * gets real repositories over an in-process fake server keyed by method and path, plus a config
 * repository built as a dynamic proxy that returns the given Features. One test sets a prime
 * banner, taps through to it and checks that its link is started as an activity. The other sets
 * the ad campaign and referral banners and opens straight on the promotions tab.
 */
package dalrodex.today.discounts

import android.content.Context
import app.deeplinks.AnalyticsTracker
import app.deeplinks.DeeplinkDestination
import app.deeplinks.DeeplinkNavigator
import app.deeplinks.DeeplinkParser
import app.errors.ErrorDispatcher
import app.order.repository.DriverSession
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.GetSupportWebViewParamsUseCase
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.FakeServer
import app.config2.AppConfig2.Features
import app.promocode.repository.PromoCodeRepositoryImpl
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import p00.BannerApi
import promocode2.PromoCodeApi
import r00.BannerRepositoryImpl
import repository.ConfigRepository
import session.SessionIdStore
import session.SessionIdUseCase
import storyusecase.GetStoryByCodeUseCase
import app.stories.StoriesApi
import app.stories.repository.StoriesRepositoryImpl

/**
 * The discounts screen's promotions by the config (`DiscountsRoute` on a test host; `DiscountsRouteTest` opens it from the
 * menu on the app's graph): the prime banner without the banner service, the ad campaign's and the referral banners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class DiscountsFragmentTest {

    // the server: one promo code, switched off until toggled; one promotion banner
    private val server = FakeServer { request ->
        when (request) {
            "GET /api/v3/loyalty/promocodes" -> """{"title":"Your promo codes","subtitle":null,"referral_program":null,
                "partner_subscriptions":[],"promocodes":[{"promocode_id":"p1","code":"SPRING10","is_active":true,
                "is_enabled":false,"title":"10% off","subtitle":"on any ride","short_title_info":{"title":"10%","image":"i"},
                "link_title":"Terms","expiration_date_text":"till 31.05"}]}"""
            "POST /api/v3/promocodes/toggle" -> "{}"
            "GET /api/v3/banners/promotions" -> """{"banners":[{"id":"b1","is_closable":false,
                "title":{"text":"Summer rides","color":"#000000"},"subtitle":{"text":"Every weekend","color":"#333333"},
                "background":{"color":"#FFFFFF","gradient":null,"image":null},"image":null,"button":null,
                "action":{"type":"deeplink","link":"app://debt"}}]}"""
            else -> null
        }
    }

    // the config: the promotions come from the banner service
    private val features = Features(
        false, false, false, false, Features.SPaymentMethod(false, false), false, null,
        Features.SpecialProjects(null, null, null, null), false, null, false, false, null, false, null,
        false, false, false, null, null, null, null, null, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false
    ).copy(newBanners = true)
    /**
     * Only the two named methods return a value; every other call on the proxy returns null. A
     * Java proxy returning null for a primitive return type throws, so config methods with
     * primitive results must be one of these two.
     */
    private fun configOf(features: Features) = Proxy.newProxyInstance(ConfigRepository::class.java.classLoader, arrayOf(ConfigRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "getAllConfigFeatures" -> features
            "isFeatureEnabled" -> false
            else -> null
        }
    } as ConfigRepository

    /** Shows the screen with the arguments that navigating to DiscountsRoute(tab) gives it, its view-model built as the app's graph builds it. */
    private fun showDiscounts(config: ConfigRepository, tab: String? = null, injectFields: (DiscountsFragment) -> Unit = {}): ActivityController<SheetHost> {
        val app = RuntimeEnvironment.getApplication()
        // The component is set on SheetHost before the activity is built, so it is in place when
        // the host and fragment are created.
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                // as the app's graph builds it
                DiscountsViewModel::class.java to { handle ->
                    DiscountsViewModel(
                        PromoCodeRepositoryImpl(server.retrofit.create(PromoCodeApi::class.java)), config,
                        BannerRepositoryImpl(server.retrofit.create(BannerApi::class.java)),
                        j90.AnalyticsTracker(RecordedAnalytics(app).useCase),
                        SessionIdUseCase(object : SessionIdStore {
                            override val sessionId = flowOf("s1")
                            override suspend fun saveSessionId(sessionId: String) = Unit
                        }),
                        GetStoryByCodeUseCase(StoriesRepositoryImpl(server.retrofit.create(StoriesApi::class.java))), handle,
                    )
                },
            ),
        ), DiscountsFragmentInjector {
            // When the fragment asks to be injected, the test's injectFields runs; by default it
            // does nothing.
            override fun inject(fragment: DiscountsFragment) = injectFields(fragment)
        }
        val controller = Robolectric.buildActivity(SheetHost::class.java).setup()
        // commitNow attaches the fragment synchronously, so the controller comes back with the
        // screen already added.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DiscountsFragment().apply { arguments = bundleOf("tab" to tab) })
            .commitNow()
        return controller
    }

    /** Without the banner service, the config's prime banner shows among the promotions; a tap opens its link outside the app. */
    @Test
    fun thePrimeBannerOpensItsLink() {
        val prime = Features.PrimeBanner("prime1", "Prime rides", "Rides with benefits", "https://example.org/prime")
        // The banner service is switched off so the config's prime banner takes part in the
        // promotions.
        val config = configOf(features.copy(newBanners = false, primeBanner = prime))
        // A session store whose only session id is the empty string.
        val noSession = object : SessionIdStore {
            override val sessionId = flowOf("")
            override suspend fun saveSessionId(sessionId: String) = Unit
        }
        val errors = ErrorDispatcher(emptySet())
        // The real link parser runs here. Its navigator does nothing, and the driver session is a
        // proxy that throws on any call, so following the prime link must not touch it.
        val links = AnalyticsTracker(
            object : DeeplinkNavigator { override fun navigate(context: Context, destination: DeeplinkDestination) = Unit },
            DeeplinkParser(config, noSession, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DriverSession::class.java)) { _, m, _ ->
                error("${m.name} not expected")
            } as DriverSession, errors, GetSupportWebViewParamsUseCase(config, noSession), true),
            errors,
        )
        // The tracker is set through the injector, before the fragment uses it.
        val controller = showDiscounts(config) { it.analyticsTracker = links }
        val root = controller.get().requireViewById<android.view.View>(android.R.id.content)

        // Without a tab argument the screen opens elsewhere, so the Promotions tab is tapped
        // first.
        awaitUntil { "Promotions" in laidOutTexts(root) }
        tapText(root, "Promotions")
        awaitUntil { "Prime rides" in laidOutTexts(root) }
        assertTrue(shownTexts(root).contains("Rides with benefits"))
        tapText(root, "Prime rides")
        // The intent is kept from the wait's own read, because Robolectric removes the next
        // started activity once it has been read.
        var opened: android.content.Intent? = null
        awaitUntil { shadowOf(controller.get()).nextStartedActivity?.also { opened = it } != null }
        assertEquals("https://example.org/prime", opened!!.dataString)

        controller.pause().stop().destroy()
        awaitUntil { true }
    }

    @Test
    fun theConfigsAdCampaignAndReferralBannersShowAsPromotionBanners() {
        // Only the legacy banner fields are set, and the banner service is off.
        val legacy = features.copy(
            newBanners = false, galveVo = Features.GalveVo(true),
            adCampaignBanner = Features.AdCampaignBanner("a1", "WEEKEND", "Weekend rides", "20% off", 0xFFFFEE00.toInt(), "http://127.0.0.1/ad.png", "Watch"),
            referralProgramBanner = Features.ReferralProgramBanner("Bring a friend", "Get 500 points"),
        )
        // The "promotions" argument opens that tab directly, without a tap.
        val controller = showDiscounts(configOf(legacy), "promotions")
        val root = controller.get().requireViewById<android.view.View>(android.R.id.content)

        awaitUntil { "Weekend rides" in laidOutTexts(root) }
        // the ad campaign's button text is shown on its banner, then the referral banner
        assertTrue(shownTexts(root).toString(),
            shownTexts(root).containsAll(listOf("Weekend rides", "20% off", "Watch", "Bring a friend", "Get 500 points")))

        controller.pause().stop().destroy()
        awaitUntil { true }
    }
}
