package dalrodex.today

import android.content.Intent
import android.webkit.WebView
import com.galvevo.sdk.stories.ui.list.StoriesList
import dalrodex.today.actualdocuments.ActualDocumentsFragment
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.feature.faq.FaqFragment
import dalrodex.today.feature.notifications.NotificationsFragment
import dalrodex.today.feature.radar.RadarContentFragment
import dalrodex.today.radar.RadarFragment
import dalrodex.today.feature.useful.UsefulFragment
import dalrodex.today.feature.valnovia.ValnoViaFragment
import dalrodex.today.feature.insurance.v2.InsuranceFragment
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tapToggle
import dalrodex.today.splash.SplashActivity
import dalrodex.today.zones.ZonesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The main menu in the main screen's sheet, as a signed-in user sees it: the profile and the services come from
 * the server on this machine (chosen in the debug settings); a tap on an entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @get:Rule val main = MainScreenRule()
    private val asked = main.requests
    /** This test's answers beyond [ANSWERS], by path. */
    private val answers = mutableMapOf<String, String>()

    /** Starts the main screen of a signed-in user once the menu shows the server's profile. */
    private fun startMenu(): MainActivity {
        val activity = main.start { path, _ -> answers[path] ?: ANSWERS[path] }
        awaitUntil { "Anna Petrova" in shownTexts(activity.window.decorView) }
        return activity
    }

    @Test
    fun theMenuShowsTheServersProfileAndServicesAndOpensAnEntrysScreen() {
        val activity = startMenu()
        // the services come with the config, which may answer after the profile
        awaitUntil { "Rental" in shownTexts(activity.window.decorView) }
        val texts = shownTexts(activity.window.decorView)
        // the profile's contacts and the rental service that the config names
        assertTrue(texts.toString(), "+7 900 123 45 67" in texts && "Rental" in texts && "FAQ" in texts)

        awaitUntil { main.shown<MapFragment>() != null }
        tapText(activity.window.decorView, "FAQ")
        awaitUntil { main.shown<FaqFragment>() != null }
        // the FAQ page is loaded in its web view
        assertEquals("https://api.carsharing.example/faq-mobile",
            shadowOf(main.shown<FaqFragment>()!!.requireView() as WebView).lastLoadedUrl)

        // back closes the page: the main screen's router pops it on the page's result
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { main.shown<MapFragment>() != null }
        assertTrue(main.shown<FaqFragment>() == null)
    }

    @Test
    fun theProfileShowsTheUnreadPushesCount() {
        // three pushes came while the app was closed (the push service counts each in the app's store)
        writePreferences("session_state") { store ->
            val counter = app.notificationcount.repository.NotificationCountRepositoryImpl(store)
            repeat(3) { counter.incrementCounter() }
        }
        val activity = startMenu()
        awaitUntil { "3" in shownTexts(activity.window.decorView) }
        assertTrue("3" in shownTexts(activity.window.decorView))
    }

    @Test
    fun aScreensEventIsUploadedOnceTheMainScreenStops() {
        openTheFaqOnAWorkingNetwork()

        // the user leaves the app and comes back (until the event is stored): the events stored meanwhile are sent
        fun sent() = asked.any { it.startsWith("POST /api/v3/analytics/events") && "faq_screen_appeared" in it }
        awaitUntil { sent() || main.controller!!.pause().stop().start().resume().let { false } }
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /api/v3/analytics/events") && "faq_screen_appeared" in it })
        // the events sent leave the app's queue, so they go once
        val queue = heldByTheApp<dalrodex.today.core.room.AppRoomDB>("database").analyticLogsDao()
        awaitUntil { queue.getAll().none { it.eventName == "faq_screen_appeared" } }
        assertTrue(queue.getAll().map { it.eventName }.toString(), queue.getAll().none { it.eventName == "faq_screen_appeared" })
    }

    @Test
    fun aRefusedUploadKeepsTheEventsForTheNextTry() {
        main.statuses["/api/v3/analytics/events"] = 500
        openTheFaqOnAWorkingNetwork()
        fun sent() = asked.count { it.startsWith("POST /api/v3/analytics/events") && "faq_screen_appeared" in it }
        awaitUntil { sent() > 0 || main.controller!!.pause().stop().start().resume().let { false } }

        // the refused events stay queued, and the worker's next try sends them again
        main.statuses.remove("/api/v3/analytics/events")
        awaitUntil { sent() > 1 }
        assertEquals(asked.toString(), 2, sent())
    }

    /** The app's WorkManager on a working network, and the FAQ opened (whose screen logs an event). */
    private fun openTheFaqOnAWorkingNetwork() {
        // the app's WorkManager, on the app's own configuration (none left from an earlier test), on a working network
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        main.placeUserAt(55.7, 37.6)
        tapEntry("FAQ")
        awaitUntil { main.shown<FaqFragment>() != null }
    }

    @Test
    fun theZonesEntryOpensTheZonesScreenWithTheServersZones() {
        answers["/api/v3/zones/info"] = """{"zones":[{"zone_id":"1","title":"Finish zone","description":"End the rent here","icon_url":""}]}"""
        val activity = startMenu()
        // the entries come once the config answered
        awaitUntil { main.shown<MapFragment>() != null && "Zones" in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, "Zones")
        awaitUntil { "Finish zone" in main.texts<ZonesFragment>() }
        assertTrue(main.texts<ZonesFragment>().toString(), main.texts<ZonesFragment>().containsAll(listOf("Finish zone", "End the rent here")))
    }

    /** Zones the server fails to list: its reason shows on the main screen, and the zones screen closes. */
    @Test
    fun aFailedZonesListShowsTheServersReasonAndClosesTheZones() {
        main.statuses["/api/v3/zones/info"] = 500
        answers["/api/v3/zones/info"] = """{"code":500,"text":"Zones are resting"}"""
        tapEntry("Zones")
        awaitUntil { "Zones are resting" in laidOutTexts(main.activity.window.decorView) && main.shown<ZonesFragment>() == null }
        assertTrue(laidOutTexts(main.activity.window.decorView).toString(), "Zones are resting" in laidOutTexts(main.activity.window.decorView))
        assertTrue(main.shown<ZonesFragment>() == null && main.shown<MapFragment>() != null)
    }

    /** Pins the server fails to give for the zones map's area: its reason shows on the main screen, and the zones screen closes. */
    @Test
    fun failedZonePinsShowTheServersReasonAndCloseTheZones() {
        answers["/api/v3/zones/info"] = """{"zones":[{"zone_id":"1","title":"Finish zone","description":"End the rent here","icon_url":""}]}"""
        answers["/api/v3/zones"] = """{"zones":[]}"""
        main.statuses["/api/v3/zones/pins"] = 500
        answers["/api/v3/zones/pins"] = """{"code":500,"text":"Pins are resting"}"""
        tapEntry("Zones")
        awaitUntil { "Finish zone" in main.texts<ZonesFragment>() }
        // the user moves the zones map: the zones and pins of the area shown are asked for
        var map: ru.alneria.sdk.map.Map? = null
        (main.shown<ZonesFragment>()!!.requireView().requireViewById<android.widget.FrameLayout>(R.id.bannerMapView)
            .getChildAt(0) as ru.alneria.sdk.map.MapView).getMapAsync { map = it }
        awaitUntil { map != null }
        map!!.camera.setSize(ru.alneria.sdk.ScreenSize(1000, 1000))
        map!!.camera.position = ru.alneria.sdk.map.CameraPosition(ru.alneria.sdk.coordinates.GeoPoint(55.75, 37.62), ru.alneria.sdk.map.Zoom(12f))
        awaitUntil { "Pins are resting" in laidOutTexts(main.activity.window.decorView) && main.shown<ZonesFragment>() == null }
        assertTrue(laidOutTexts(main.activity.window.decorView).toString(), "Pins are resting" in laidOutTexts(main.activity.window.decorView))
        assertTrue(main.shown<ZonesFragment>() == null && main.shown<MapFragment>() != null)
    }

    @Test
    fun logoutEndsTheSessionAndRestartsAtTheSplash() {
        val activity = startMenu()

        tapText(activity.window.decorView, "Log out")
        awaitUntil { activity.isFinishing }

        // the splash comes after the session is cleared
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals("", keptSession())
    }

    @Test
    fun notificationSettingsOpensTheSystemSettingsOfTheApp() {
        val activity = startMenu()

        tapText(activity.window.decorView, "Notification settings")

        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings?.action)
        assertEquals(activity.packageName, settings?.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theInsurancesEntryShowsTheServersInsurancesAndARefusedSwitchShowsTheServersReason() {
        // super CASCO on: the menu's insurances entry is the v2 screen
        val features = """{"configs":{"features":{"prokat_url":"https://rent.example","superkasko_enable":true}}}"""
        answers["/api/v3/configs/initial"] = features
        answers["/api/v3/configs"] = features
        answers["/api/v2/user/insurances"] = """{"title":"Your insurances","subtext":[],"hint":{"items":[],"subtext":[]},
            "items":[{"insurance_id":"casco-1","display_name":"CASCO","description":[{"style":"regular","text":"Full cover","url":null}],
            "state":"off","is_switch_enabled":true,"is_free":false,"name":"kasko","icon_url":""}]}"""
        answers["/insurances/casco-1/action"] = """{"code":180,"text":"Finish the ride first"}"""
        main.statuses["/insurances/casco-1/action"] = 400
        val activity = startMenu()
        // the entries come once the config answered
        awaitUntil { main.shown<MapFragment>() != null && "Promo codes and discounts" in shownTexts(activity.window.decorView) }

        tapText(activity.window.decorView, "Insurance")
        awaitUntil { "Full cover" in main.texts<InsuranceFragment>() }
        val screen = main.root<InsuranceFragment>()
        assertTrue(screen != null)
        assertTrue(laidOutTexts(screen!!).containsAll(listOf("Your insurances", "CASCO", "Full cover")))
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v2/user/insurances?source=MENU") })

        // switching CASCO on is refused with the server's code 180: its reason shows, the insurances stay
        tapToggle(screen)
        awaitUntil { "Finish the ride first" in laidOutTexts(activity.window.decorView) }
        assertTrue(laidOutTexts(activity.window.decorView).toString(), "Finish the ride first" in laidOutTexts(activity.window.decorView))
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertTrue("CASCO" in laidOutTexts(screen))
    }

    @Test
    fun aFailedInsurancesScreenShowsTheServersTextAndReloads() {
        // super CASCO on: the menu's insurances entry is the v2 screen, whose insurances the server fails to give
        val features = """{"configs":{"features":{"prokat_url":"https://rent.example","superkasko_enable":true}}}"""
        answers["/api/v3/configs/initial"] = features
        answers["/api/v3/configs"] = features
        // the error's reload asks again and shows the insurances
        failsThenReloads<InsuranceFragment>("/api/v2/user/insurances", 500, "Insurances are unavailable",
            """{"title":"Your insurances","subtext":[],"hint":{"items":[],"subtext":[]},
            "items":[{"insurance_id":"casco-1","display_name":"CASCO","description":[{"style":"regular","text":"Full cover","url":null}],
            "state":"off","is_switch_enabled":true,"is_free":false,"name":"kasko","icon_url":""}]}""", "Full cover") {
            val activity = startMenu()
            awaitUntil { main.shown<MapFragment>() != null && "Promo codes and discounts" in shownTexts(activity.window.decorView) }
            tapText(activity.window.decorView, "Insurance")
        }
    }

    /**
     * Opens the screen [T] with [open] while [path] fails with [status] and the server's [reason]: [T] shows the reason
     * and its "Try again", which, with [path] now answering [answer], shows [shown].
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> failsThenReloads(path: String, status: Int, reason: String, answer: String, shown: String, open: () -> Unit) {
        main.statuses[path] = status
        answers[path] = """{"code":$status,"text":"$reason"}"""
        open()
        val reload = main.activity.getString(R.string.reload)
        awaitUntil { main.texts<T>().containsAll(listOf(reason, reload)) }
        assertTrue(main.texts<T>().toString(), reason in main.texts<T>())

        main.statuses.remove(path)
        answers[path] = answer
        tapText(main.root<T>()!!, reload)
        awaitUntil { shown in main.texts<T>() }
        assertTrue(main.texts<T>().toString(), shown in main.texts<T>())
    }

    @Test
    fun theInsurancesLinkOpensTheV2ScreenWhileSuperCascoIsOn() {
        val features = """{"configs":{"features":{"superkasko_enable":true}}}"""
        answers["/api/v3/configs/initial"] = features
        answers["/api/v3/configs"] = features
        val activity = startMenu()
        awaitUntil { main.shown<MapFragment>() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://insurances")
        awaitUntil { main.shown<InsuranceFragment>() != null }
        assertTrue(main.shown<InsuranceFragment>() != null)
    }

    @Test
    fun deleteAccountAsksFirstThenDeletesTheAccountAndEndsTheSession() {
        answers["/api/v3/user"] = """{"text":"Your account is deleted"}"""
        val activity = startMenu()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

        tapText(activity.window.decorView, "Delete account")
        awaitUntil { dialog()?.let { "Delete account?" in shownTexts(it) } == true }
        assertTrue(asked.none { it.startsWith("DELETE") })
        tapText(dialog()!!, "Delete")
        awaitUntil { dialog()?.let { "Your account is deleted" in shownTexts(it) } == true }
        assertTrue(asked.toString(), asked.any { it.startsWith("DELETE /api/v3/user") })

        tapText(dialog()!!, "OK")
        awaitUntil { activity.isFinishing }
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A deletion the server refuses shows its reason; closed, the user stays signed in on the main screen. */
    @Test
    fun aRefusedDeletionShowsTheServersReasonAndKeepsTheSession() {
        main.statuses["/api/v3/user"] = 400
        answers["/api/v3/user"] = """{"code":400,"title":"Not now","text":"Pay the debt first"}"""
        val activity = startMenu()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

        tapText(activity.window.decorView, "Delete account")
        awaitUntil { dialog()?.let { "Delete account?" in shownTexts(it) } == true }
        tapText(dialog()!!, "Delete")
        awaitUntil { dialog()?.let { "Pay the debt first" in shownTexts(it) } == true }
        assertTrue(dialog()?.let { shownTexts(it) }.toString(), dialog()?.let { shownTexts(it).containsAll(listOf("Not now", "Pay the debt first")) } == true)

        tapText(dialog()!!, "OK")
        // the session would end on the main thread after the store's write: a few rounds give it the time
        var rounds = 0
        awaitUntil { activity.isFinishing || dialog() == null && ++rounds > 10 }
        assertFalse(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals("session-1", keptSession())
    }

    /** Starts the menu and taps its entry [entry] once the config has brought the entries. */
    private fun tapEntry(entry: String) {
        val activity = startMenu()
        awaitUntil { main.shown<MapFragment>() != null && entry in shownTexts(activity.window.decorView) }
        tapText(activity.window.decorView, entry)
    }

    @Test
    fun theDocumentsEntryListsTheServersDocumentsAndOpensOne() {
        answers["/api/v3/documents/actual"] = DOCUMENTS
        tapEntry("Documents")
        awaitUntil { "Privacy policy" in main.texts<ActualDocumentsFragment>() }
        tapText(main.root<ActualDocumentsFragment>()!!, "Privacy policy")
        val opened = shadowOf(main.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://docs.example/privacy.pdf", opened?.action to opened?.dataString)
    }

    @Test
    fun aFailedDocumentsListShowsTheServersReasonAndItsRetryTheDocuments() {
        failsThenReloads<ActualDocumentsFragment>("/api/v3/documents/actual", 500, "Documents are resting", DOCUMENTS, "Privacy policy") {
            tapEntry("Documents")
        }
    }

    @Test
    fun theNightParkingEntryShowsTheServersHoursWhereTheUserIs() {
        answers["/api/v2/tarification/night-time-range"] = NIGHT_HOURS
        main.placeUserAt(55.7, 37.6)
        tapEntry("Night parking")
        awaitUntil { "23:00 - 07:00" in main.texts<ValnoViaFragment>() }
        assertTrue(main.texts<ValnoViaFragment>().toString(), "23:00 - 07:00" in main.texts<ValnoViaFragment>())
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v2/tarification/night-time-range?lat=55.7&lon=37.6") })
    }

    @Test
    fun aRefusedNightParkingShowsTheServersReasonAndItsRetryTheHours() {
        main.placeUserAt(55.7, 37.6)
        failsThenReloads<ValnoViaFragment>("/api/v2/tarification/night-time-range", 400, "No night parking here", NIGHT_HOURS, "23:00 - 07:00") {
            tapEntry("Night parking")
        }
    }

    @Test
    fun theUsefulEntryHandsTheServersFeedToTheStoriesList() {
        withTheUsefulSection()
        answers["/api/v3/stories/codes/useful"] = USEFUL_FEED
        tapEntry("Useful")
        // the stories SDK's list shows only for the server's feed; the stand-in SDK has no articles
        awaitUntil { "Nothing here yet" in main.texts<UsefulFragment>() }
        assertTrue(main.texts<UsefulFragment>().toString(), "Nothing here yet" in main.texts<UsefulFragment>())
        val list = main.shown<UsefulFragment>()!!.requireView().find(StoriesList::class.java)
        // the list loads the server's feed
        assertEquals("useful-articles", StoriesList::class.java.getDeclaredField("feed").apply { isAccessible = true }.get(list))
    }

    @Test
    fun aFailedUsefulFeedShowsTheServersReasonAndItsRetryTheFeed() {
        withTheUsefulSection()
        failsThenReloads<UsefulFragment>("/api/v3/stories/codes/useful", 500, "Articles are resting", USEFUL_FEED, "Nothing here yet") {
            tapEntry("Useful")
        }
    }

    /** The config turns the menu's "Useful" section on. */
    private fun withTheUsefulSection() {
        val features = """{"configs":{"features":{"menu_section_useful":true}}}"""
        answers["/api/v3/configs/initial"] = features
        answers["/api/v3/configs"] = features
    }

    @Test
    fun theNotificationsLinkListsTheServersMessages() {
        answers["/api/v3/messages"] = """{"messages":[{"created_at":"2026-12-01T10:00:00+03:00","title":"Bonus","body":"Points for your trip"}]}"""
        val activity = startMenu()
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://notifications")
        awaitUntil { "Points for your trip" in main.texts<NotificationsFragment>() }
        assertTrue(main.texts<NotificationsFragment>().toString(), main.texts<NotificationsFragment>().containsAll(listOf("Bonus", "Points for your trip")))
        // and when it came, on the day it was in the machine's zone
        val day = java.time.OffsetDateTime.parse("2026-12-01T10:00:00+03:00").atZoneSameInstant(java.time.ZoneId.systemDefault())
        val shown = "%02d %s".format(day.dayOfMonth, if (day.monthValue == 12) "Dec" else "Nov")
        assertTrue(main.texts<NotificationsFragment>().toString(), main.texts<NotificationsFragment>().any { it.startsWith(shown) })
    }

    @Test
    fun aFailedNotificationsListShowsTheServersReasonAndReloads() {
        main.statuses["/api/v3/messages"] = 500
        answers["/api/v3/messages"] = """{"code":500,"text":"Messages are resting"}"""
        val activity = startMenu()
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://notifications")
        awaitUntil { "Messages are resting" in main.texts<NotificationsFragment>() }
        assertTrue(main.texts<NotificationsFragment>().toString(), "Messages are resting" in main.texts<NotificationsFragment>())

        tapText(main.root<NotificationsFragment>()!!, activity.getString(R.string.reload))
        awaitUntil { asked.count { it.startsWith("GET /api/v3/messages") } == 2 }
        assertEquals(2, asked.count { it.startsWith("GET /api/v3/messages") })
    }

    @Test
    fun theRadarLinkOpensTheRadarMapWhoseCentreIsThePinThatTheSwitchOnSends() {
        main.placeUserAt(55.7, 37.6)
        val activity = startMenu()
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://radar")
        awaitUntil { "Switch the radar on" in main.texts<RadarContentFragment>() }
        // the radar's map opens at the user's place; the user moves it, and its centre is the radar pin
        var map: ru.alneria.sdk.map.Map? = null
        (main.shown<RadarFragment>()!!.requireView().requireViewById<android.widget.FrameLayout>(R.id.frame2).getChildAt(0)
            as ru.alneria.sdk.map.MapView).getMapAsync { map = it }
        awaitUntil { map?.camera?.position?.point?.latitude?.value == 55.7 }
        map!!.camera.move(ru.alneria.sdk.map.CameraPosition(ru.alneria.sdk.coordinates.GeoPoint(55.75, 37.62), ru.alneria.sdk.map.Zoom(15f)))
        tapText(main.root<RadarContentFragment>()!!, "Switch the radar on")
        awaitUntil { "Switch the radar off" in main.texts<RadarContentFragment>() }
        assertTrue(main.texts<RadarContentFragment>().toString(), "Switch the radar off" in main.texts<RadarContentFragment>())
        val sent = asked.single { it.startsWith("POST /api/v3/radar/enable") }
        assertTrue(sent, "\"lat\":55.75" in sent && "\"lon\":37.62" in sent)
    }

    /**
     * The screen that the main screen started last, built from its intent on the app's own graph; [check] waits
     * for what it shows, then it is closed.
     */
    private inline fun <reified A : android.app.Activity> started(crossinline check: (A) -> Boolean) {
        val next = shadowOf(main.activity).nextStartedActivity
        assertEquals(A::class.java.name, next?.component?.className)
        val screen = org.robolectric.Robolectric.buildActivity(A::class.java, next).setup()
        awaitUntil { check(screen.get()) }
        assertTrue(check(screen.get()))
        screen.pause().stop().destroy()
    }

    @Test
    fun theFinesEntryListsTheServersFines() {
        answers["/api/v1/penalties"] = FINES
        tapEntry("Fines")
        started<dalrodex.today.penalty.presentation.PenaltyActivity> { screen ->
            val list = screen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.payment_list)
            list.childCount == 1 && list.getChildAt(0).requireViewById<android.widget.TextView>(R.id.detail_subtitle_text)
                .text.toString() == "Kia Rio, а123вс77" &&
                list.getChildAt(0).requireViewById<android.widget.TextView>(R.id.detail_value_text).text.toString() == "500 ₽"
        }
    }

    @Test
    fun aRefusedFinesListOpensTheErrorScreenWithTheServersWords() {
        main.statuses["/api/v1/penalties"] = 500
        answers["/api/v1/penalties"] = """{"code":500,"title":"Fines are away","text":"Try again later"}"""
        tapEntry("Fines")
        started<dalrodex.today.penalty.presentation.PenaltyActivity> { screen ->
            screen.supportFragmentManager.fragments.filterIsInstance<dalrodex.today.refuel.presentation.info.ErrorFragment>()
                .singleOrNull()?.view?.let { error ->
                    error.requireViewById<android.widget.TextView>(R.id.subtitle).text.toString() == "Fines are away" &&
                        error.requireViewById<android.widget.TextView>(R.id.label).text.toString() == "Try again later"
                } == true
        }
    }

    @Test
    fun aCardBoundFromTheFinesPaymentSheetShowsTheCardAddedScreen() {
        answers["/api/v1/penalties"] = FINES
        answers["/api/v2/user/payment-methods"] = """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
            {"payment_method_id":"card1","type":"card","is_available":true,"title":"4242","icon":"","is_priority":true}],
            "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}"""
        answers["/card"] = """{"formUrl":"https://bank.example/card/form.html"}"""
        tapEntry("Fines")
        val next = shadowOf(main.activity).nextStartedActivity
        val screen = org.robolectric.Robolectric.buildActivity(dalrodex.today.penalty.presentation.PenaltyActivity::class.java, next).setup()
        val activity = screen.get()
        // the payment row's card opens the payment sheet, whose "Add a card" opens the bank's page
        awaitUntil { activity.findViewById<android.view.View>(R.id.frameHeaderLayout)?.isShown == true }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.requireViewById<android.view.View>(R.id.frameHeaderLayout).performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("PAYMENT_METHODS") as? androidx.fragment.app.DialogFragment }
        awaitUntil { sheet()?.dialog?.window?.decorView?.let { "Add a card" in laidOutTexts(it) } == true }
        tapText(sheet()!!.dialog!!.window!!.decorView, "Add a card")
        var bank: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        awaitUntil { bank = shadowOf(activity).nextStartedActivityForResult; bank != null }
        shadowOf(activity).receiveResult(bank!!.intent, 1435, Intent())

        val added = { activity.supportFragmentManager.fragments
            .filterIsInstance<dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment>().singleOrNull()?.view }
        awaitUntil { added()?.let { "The card is added" in laidOutTexts(it) } == true }
        assertTrue(added()?.let { laidOutTexts(it) }.toString(), added()?.let { "The card is added" in laidOutTexts(it) } == true)
        screen.pause().stop().destroy()
    }

    @Test
    fun theBalanceWithADebtOpensItsPaymentWithTheMenusAmount() {
        answers["/api/v3/user/profile"] = ANSWERS.getValue("/api/v3/user/profile").replace("\"debt\":0", "\"debt\":150000")
        answers["/api/v2/user/payment-methods"] = """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
            {"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"","is_priority":true}],
            "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}"""
        // the tile reads "Debt" under the amount only while the profile has a debt
        tapEntry("Debt")
        started<dalrodex.today.debt.DebtActivity> { screen ->
            screen.requireViewById<android.widget.TextView>(R.id.debtStatusText).text.toString() == money.Money(150000).toString() &&
                screen.requireViewById<android.widget.Button>(R.id.debtPayButton).isEnabled
        }
    }

    @Test
    fun aFailedDebtScreenShowsTheServersTextOnItsTopSnackBar() {
        answers["/api/v3/user/profile"] = ANSWERS.getValue("/api/v3/user/profile").replace("\"debt\":0", "\"debt\":150000")
        answers["/api/v2/user/payment-methods"] = """{"code":500,"text":"Cards are not available now"}"""
        main.statuses["/api/v2/user/payment-methods"] = 500
        tapEntry("Debt")
        // the snack bar's text is an EmojiTextView, which throws unless the app's start installed the emoji set
        started<dalrodex.today.debt.DebtActivity> { screen ->
            (screen.window.decorView.find(com.vanniktech.emoji.EmojiTextView::class.java) as? android.widget.TextView)?.text?.toString() == "Cards are not available now"
        }
    }

    private fun android.view.View.find(type: Class<*>): android.view.View? = if (type.isInstance(this)) this
        else (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private companion object {
        /** One unpaid fine. */
        const val FINES = """{"total_amount":50000,"can_be_payed":true,"penalties":[{"penalty_id":"p1",
            "offence_date":"2026-11-20T10:15:00Z","offence":"Speeding","amount":50000,"commission":0,"total_amount":50000,
            "can_be_payed":true,"can_be_disputed":true,"order":{"car":{"model":"Kia Rio","number":"а123вс77","img_side":""}},
            "status":{"state":"active","name":"Not paid"},"resolution_docs_link":[]}]}"""

        /** The user's one actual document. */
        const val DOCUMENTS = """{"documents":[{"docId":"d-1","documentName":"Privacy policy",
            "agreementVersionId":"v-5","agreementId":"a-2","link":"https://docs.example/privacy.pdf"}]}"""

        /** The night parking hours where the user is. */
        const val NIGHT_HOURS = """{"range":"23:00 - 07:00"}"""

        /** The stories feed of the "Useful" section. */
        const val USEFUL_FEED = """{"feed_id":"useful-articles","tags":["city"]}"""

        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"prokat_url":"https://rent.example"}}}""",
            "/api/v3/configs" to """{"configs":{"features":{"prokat_url":"https://rent.example"}}}""",
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
            // the area reachable on foot, around the user's place
            "/api/v3/radar/isochrone" to """{"isochrone":{"type":"Polygon","coordinates":[[[37.59,55.69],[37.61,55.69],[37.61,55.71],[37.59,55.71],[37.59,55.69]]]}}""",
        )
    }
}
