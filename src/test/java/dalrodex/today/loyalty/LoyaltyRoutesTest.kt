/*
 * Each test starts the signed-in main screen through MainScreenRule, with server answers keyed by
 * request path and optional status codes set on main.statuses before the start. It then opens a
 * loyalty screen, either through the activity's deeplinkRouter or by calling MainActivity's
 * openSyrovel reflectively. It drives the screen through views, compose semantics nodes or tagged
 * nodes, and checks the requests the rule recorded or the texts laid out. Compose sheets draw in
 * their own dialog windows, so the helpers at the end walk every window that WindowManagerGlobal
 * holds down to its semantics nodes.
 */
package dalrodex.today.loyalty

import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.heldByTheApp
import dalrodex.today.laidOutTexts
import dalrodex.today.feature.loyalty.LoyaltyBottomSheet
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.feature.syrovel.SyrovelLoyaltyBottomSheet
import dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFragment
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.viewTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The loyalty screens as the main screen opens them (the app's own graph, the server on this machine
 * through the debug settings): MainActivity's deep links lead to their routes.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRoutesTest {
    /**
     * Each test gets a fresh rule, so the recorded requests, status codes and activity start empty
     * in every test.
     */
    @get:Rule val main = MainScreenRule()
    /**
     * Read once at construction; the tests poll this reference with awaitUntil, so they rely on it
     * being the rule's growing record of requests rather than a snapshot.
     */
    private val requests = main.requests

    /** Starts the main screen of a signed-in user; the server answers [answers] by path (else `{}`). */
    private fun mainScreen(answers: Map<String, String>) = main.start { path, _ -> answers[path] }

    /**
     * Covers the partner offer with one required checkbox: Join stays disabled until the box is
     * ticked, then the accept request carries the checkbox's code.
     */
    @Test
    fun thePartnerLoyaltySheetShowsTheOfferAndAcceptsItOnceTheRequiredBoxIsTicked() {
        val activity = mainScreen(mapOf("/api/v3/syrovel/loyalty" to SYROVEL_OFFER))

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://syrovel-loyalty")
        // The sheet's compose content is filled in asynchronously, so the test waits for the
        // button title rather than for the fragment alone.
        awaitUntil { main.root<SyrovelLoyaltyBottomSheet>()?.let { "Join" in shownTexts(it) } == true }
        val sheet = main.shown<SyrovelLoyaltyBottomSheet>()!!
        // The sheet's content lives in its dialog's window, so the checks read that window's decor
        // view and not the fragment's view.
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(shownTexts(root).containsAll(listOf("Partner bonuses", "Rides earn partner bonuses", "Join")))
        // the required agreement is not ticked yet: the offer can't be accepted
        assertFalse(isEnabled(root, "Join"))

        // SYROVEL_OFFER has exactly one checkbox, so the first tagged node is the required "rules"
        // box.
        tap(taggedNodes(root, "SyrovelLoyaltyTestTags.Checkbox").first())
        awaitUntil { isEnabled(root, "Join") }
        tapText(root, "Join")
        awaitUntil { !sheet.isAdded }
        // "rules" is the code of the ticked checkbox in SYROVEL_OFFER, so its presence shows the
        // ticked agreement went with the accept.
        assertTrue(requests.any { it.startsWith("POST /api/v3/syrovel/loyalty/accept") && "rules" in it })
    }

    @Test
    fun joiningAPartnerOfferWithoutAgreementsAcceptsItAndClosesTheSheet() {
        // Cuts the checkbox list out of the offer: the text before "checkboxes" ends at
        // `"details_button":null,`, and the text after `"code":"rules"}],` starts at
        // `"action_caption"`, so the joined JSON has no checkboxes key at all.
        val offer = SYROVEL_OFFER.substringBefore("\"checkboxes\"") + SYROVEL_OFFER.substringAfter("\"code\":\"rules\"}],")
        val activity = mainScreen(mapOf("/api/v3/syrovel/loyalty" to offer))

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://syrovel-loyalty")
        awaitUntil { main.root<SyrovelLoyaltyBottomSheet>()?.let { "Join" in shownTexts(it) } == true }
        val sheet = main.shown<SyrovelLoyaltyBottomSheet>()!!
        val root = sheet.dialog!!.window!!.decorView
        // nothing to tick: the offer can be accepted at once
        assertTrue(isEnabled(root, "Join"))

        tapText(root, "Join")
        // a button left loading spins forever and keeps idleFor from returning: a bounded number of tasks a step
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // The first lambda is the step run each round and the second is the condition; each step
        // runs at most 100 queued main-looper tasks, and only while the looper has tasks.
        awaitUntil({ repeat(100) { if (!looper.isIdle) looper.runOneTask() } }) { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /api/v3/syrovel/loyalty/accept") })
    }

    @Test
    fun aRefusedJoinClosesThePartnerSheetAndOpensTheBonusInfoSheet() {
        // The status is set before the screen starts, and the answers map has no body for the
        // accept path, so the join fails with a bare 500.
        main.statuses["/api/v3/syrovel/loyalty/accept"] = 500
        val activity = mainScreen(mapOf("/api/v3/syrovel/loyalty" to SYROVEL_OFFER))

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://syrovel-loyalty")
        awaitUntil { main.root<SyrovelLoyaltyBottomSheet>()?.let { "Join" in shownTexts(it) } == true }
        val root = main.root<SyrovelLoyaltyBottomSheet>()!!
        tap(taggedNodes(root, "SyrovelLoyaltyTestTags.Checkbox").first())
        awaitUntil { isEnabled(root, "Join") }
        tapText(root, "Join")
        // After the refused join, the bonus info sheet with its "Hide" button replaces the partner
        // sheet; waiting on that text covers both its opening and its content loading.
        awaitUntil { main.root<SyrovelBlockInfoBottomSheet>()?.let { "Hide" in shownTexts(it) } == true }
        assertTrue(main.shown<SyrovelLoyaltyBottomSheet>() == null)
        assertTrue(main.root<SyrovelBlockInfoBottomSheet>()?.let { shownTexts(it) }.orEmpty().containsAll(listOf("Bonuses", "Hide")))

        tapText(main.root<SyrovelBlockInfoBottomSheet>()!!, "Hide")
        awaitUntil { main.shown<SyrovelBlockInfoBottomSheet>() == null }
        assertTrue(main.shown<SyrovelBlockInfoBottomSheet>() == null)
    }

    /** The "loyalty" link on the main screen of a user whose profile the server sends: the profile's view, loaded. */
    private fun openTheLoyaltyProfile(): android.view.View {
        // LOYALTY's active level is "Gold", which is the text the wait below expects once the
        // profile has loaded.
        val activity = mainScreen(mapOf("/api/v3/loyalty" to LOYALTY))
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://loyalty")
        awaitUntil { main.root<LoyaltyProfileFragment>()?.let { "Gold" in viewTexts(it) } == true }
        return main.shown<LoyaltyProfileFragment>()!!.requireView()
    }

    @Test
    fun theLoyaltyProfileShowsTheBalanceAndTheLevelsWithTheUsersOwnSelected() {
        val root = openTheLoyaltyProfile()
        // "1 250" is LOYALTY's balance of 1250 as the profile formats it; the requests are added
        // to the message so a failed load can be told apart from a wrong layout.
        assertTrue("${viewTexts(root)} $requests", viewTexts(root).containsAll(listOf("1 250", "Ride more, get more", "Spend bonuses on rides", "Silver", "Gold")))
        // the page shown is the user's own level
        val pager = root.requireViewById<ViewPager2>(R.id.scrollViewPager)
        // In LOYALTY, only the level at index 1 (Gold) has active true, so the pager opens on page
        // 1 rather than on page 0 (Silver).
        assertEquals(1, pager.currentItem)

        // spending bonuses is switched on at the server
        root.requireViewById<SwitchCompat>(R.id.scrollToggleSwitch).performClick()
        awaitUntil { requests.any { it.startsWith("PUT /api/v3/loyalty/bonuses-usage") } }
        // LOYALTY starts with write_off_enabled false, so a single click asks the server for
        // use_bonuses true; single also fails if the click sent more than one PUT.
        assertEquals("""PUT /api/v3/loyalty/bonuses-usage {"use_bonuses":true}""",
            requests.single { it.startsWith("PUT /api/v3/loyalty/bonuses-usage") })
    }

    @Test
    fun aRefusedBonusSwitchShowsTheError() {
        // With the PUT refused, the error shown is the app's own text, since the answers map gives
        // this path no body.
        main.statuses["/api/v3/loyalty/bonuses-usage"] = 500
        val root = openTheLoyaltyProfile()

        root.requireViewById<SwitchCompat>(R.id.scrollToggleSwitch).performClick()
        awaitUntil { "Unable to set bonuses usage on server" in laidOutTexts(root) }
        assertTrue(laidOutTexts(root).toString(), "Unable to set bonuses usage on server" in laidOutTexts(root))
        // Exactly one PUT is expected: the refusal is shown and not retried.
        assertEquals(1, requests.count { it.startsWith("PUT /api/v3/loyalty/bonuses-usage") })
    }

    @Test
    fun aLoyaltyProfileTheServerFailsToSendShowsTheError() {
        // Both the 500 status and a body are set here: the shown text "Loyalty is unavailable"
        // comes from the body's text field.
        main.statuses["/api/v3/loyalty"] = 500
        val activity = mainScreen(mapOf("/api/v3/loyalty" to """{"code":500,"text":"Loyalty is unavailable"}"""))
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://loyalty")
        awaitUntil { main.root<LoyaltyProfileFragment>()?.let { "Loyalty is unavailable" in laidOutTexts(it) } == true }
        assertTrue(main.texts<LoyaltyProfileFragment>().toString(), "Loyalty is unavailable" in main.texts<LoyaltyProfileFragment>())
    }

    @Test
    fun aRefusedPartnerSwitchShowsTheErrorAndGivesTheSwitchBack() {
        main.statuses["/api/v3/syrovel/bonuses"] = 500
        // This JSON fragment replaces LOYALTY's `"syrovel_loyalty":null`, giving the profile a
        // partner block whose state is off.
        val partner = """"syrovel_loyalty":{"title":"Partner bonuses","subtitle":[],"icon_url":"https://img.example/partner",
            "state":"off","details":null}"""
        // The partner block shows only with the syrovel_loyalty feature switched on, so both
        // config paths answer with it.
        val features = """{"configs":{"features":{"syrovel_loyalty":true}}}"""
        val activity = mainScreen(mapOf("/api/v3/loyalty" to LOYALTY.replace("\"syrovel_loyalty\":null", partner),
            "/api/v3/configs/initial" to features, "/api/v3/configs" to features,
            "/api/v3/syrovel/bonuses" to """{"code":500,"text":"Partner bonuses are unavailable"}"""))
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://loyalty")
        // The partner switch is found as the first semantics node with a toggleable state; null
        // until the compose content has been laid out.
        fun switch() = main.root<LoyaltyProfileFragment>()?.let(::semanticsNodes)
            ?.firstOrNull { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config }
        awaitUntil { switch() != null }
        val root = main.shown<LoyaltyProfileFragment>()!!.requireView()

        // Invokes the node's click action directly, as a tap would, without touch input.
        switch()!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { "Partner bonuses are unavailable" in laidOutTexts(root) }
        assertTrue(laidOutTexts(root).toString(), "Partner bonuses are unavailable" in laidOutTexts(root))
        assertTrue(requests.toString(), requests.any { it.startsWith("PUT /api/v3/syrovel/bonuses") })
        // the switch shows again in place of the loader
        assertTrue(switch() != null)
    }

    @Test
    fun theLoyaltyProfilesPrimeBannerReportsItsTap() {
        // The prime banner comes from the config's prime feature, not from the loyalty answer; its
        // title is what the test waits for and taps.
        val features = """{"configs":{"features":{"prime":{"banner_id":"p1","title":"Prime rides","subtitle":"Rides with benefits",
            "url":"https://prime.example/connect"}}}}"""
        val activity = mainScreen(mapOf("/api/v3/loyalty" to LOYALTY, "/api/v3/configs/initial" to features, "/api/v3/configs" to features))
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://loyalty")
        awaitUntil { main.root<LoyaltyProfileFragment>()?.let { "Prime rides" in laidOutTexts(it) } == true }
        // Reads the app's Room database through heldByTheApp, where analytic events are queued
        // before they are sent.
        val queue = heldByTheApp<dalrodex.today.core.room.AppRoomDB>("database").analyticLogsDao()
        val events = { queue.getAll().map { it.eventName }.filter { it.startsWith("banner_") } }

        tapText(main.root<LoyaltyProfileFragment>()!!, "Prime rides")
        awaitUntil { events().isNotEmpty() }
        // Equality with a one-element list also shows that no other event starting with "banner_"
        // was queued, for instance on showing the banner.
        assertEquals(listOf("banner_tapped"), events())
    }

    @Test
    fun theLoyaltyProfilesLevelBannerOpensItsLink() {
        // This JSON replaces LOYALTY's `"banner":null`; its link is the URL the tap should open.
        val banner = """{"id":"lb1","title_text":"Gold is near","title_color":"#FF000000","subtitle":"One ride left",
            "subtitle_color":"#FF333333","link":"https://level.example/gold","action_text":"Ride","action_text_color":"#FFFFFFFF",
            "action_background_color":"#FF1E88E5","background_color":"#FFF5F5F5","image_url":"https://img.example/banner"}"""
        // the level banner shows while the partner loyalty is switched on in the config
        val features = """{"configs":{"features":{"syrovel_loyalty":true}}}"""
        val activity = mainScreen(mapOf("/api/v3/loyalty" to LOYALTY.replace("\"banner\":null", "\"banner\":$banner"),
            "/api/v3/configs/initial" to features, "/api/v3/configs" to features))

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://loyalty")
        awaitUntil { main.root<LoyaltyProfileFragment>()?.let { "Gold is near" in laidOutTexts(it) } == true }
        val root = main.shown<LoyaltyProfileFragment>()!!.requireView()
        assertTrue(shownTexts(root).containsAll(listOf("One ride left", "Ride")))

        tapText(root, "Gold is near")
        val opened = mutableListOf<String?>()
        awaitUntil {
            // nextStartedActivity removes each intent it returns, so every round drains the queue
            // into opened; otherwise a URL drained in an earlier round would be lost to the final
            // check.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { opened += it.dataString }
            "https://level.example/gold" in opened
        }
        assertTrue(opened.toString(), "https://level.example/gold" in opened)
    }

    @Test
    fun theLoyaltyProgrammeSheetShowsTheLevelsRewardsAndQuestionsAndAnAnswersLinkOpens() {
        val activity = mainScreen(PROGRAMME_ANSWERS)

        // the main screen's call that opens the programme sheet
        MainActivity::class.java.getDeclaredMethod("openSyrovel").apply { isAccessible = true }.invoke(activity)
        // The sheet's texts are read over every window, because the sheet and what it opens each
        // draw in their own window.
        awaitUntil { main.shown<LoyaltyBottomSheet>()?.let { "Road star" in windowTexts() } == true }
        val sheet = main.shown<LoyaltyBottomSheet>()!!
        // "3/6" comes from the first task's counter (current 3, total 6), and "5%" and "cashback"
        // come from the Silver reward's cashback in PROGRAMME.
        assertTrue(windowTexts().toString(), windowTexts().containsAll(listOf("1 250", "Rides earn partner bonuses", "Road star",
            "Ride 500 km", "3/6", "Silver", "5%", "cashback", "Questions", "How do levels work?")))
        // the answer shows once its question is tapped, and its link opens outside the app
        assertFalse("Levels are counted monthly. " in windowTexts())
        tapTagged("LoyaltyTestTags.Question")
        // The answer is two spans of one text joined: "Levels are counted monthly. " plus the link
        // span "Read the rules".
        awaitUntil { "Levels are counted monthly. Read the rules" in windowTexts() }
        tapLink("Read the rules")
        // The link's view intent is recorded on the application's shadow, not the activity's, so
        // the check reads it there.
        awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("https://rules.example/levels", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // Dismissing the sheet removes its window before the test ends.
        sheet.dismiss()
    }

    @Test
    fun theProgrammesLevelProgressAndPartnerSwitchFollowTheServer() {
        val activity = mainScreen(PROGRAMME_ANSWERS)
        MainActivity::class.java.getDeclaredMethod("openSyrovel").apply { isAccessible = true }.invoke(activity)
        awaitUntil { main.shown<LoyaltyBottomSheet>()?.let { "Connect Prime" in windowTexts() } == true }
        val sheet = main.shown<LoyaltyBottomSheet>()!!

        // a task's bar shows its progress; a task without one shows an empty bar
        val shown = semanticsNodes(sheet.dialog!!.window!!.decorView)
        // PROGRAMME's first task has progress 0.5, and the second has progress null, which shows
        // as an empty bar, hence [0.5, 0].
        val bars = shown
            .mapNotNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo)?.current }
        assertEquals(listOf(0.5f, 0f), bars)

        // the partner switch turns the partner bonuses on at the server, then the sheet loads again
        val loads = requests.count { it == "GET /api/v3/loyalty" }
        val switch = shown.first { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config }
        switch.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { requests.count { it == "GET /api/v3/loyalty" } > loads }
        // The PUT body must hold both "true" and "loyalty", not merely reach the partner bonuses
        // path.
        assertTrue(requests.toString(), requests.any { it.startsWith("PUT /api/v3/syrovel/bonuses") && "true" in it && "loyalty" in it })
        assertTrue(requests.count { it == "GET /api/v3/loyalty" } > loads)

        sheet.dismiss()
    }

    /** The texts that the compose content of every window shows (the sheet and the sheets it opens). */
    private fun windowTexts(): List<String> = windows().flatMap { shownTexts(it) }

    /**
     * Reads WindowManagerGlobal's private mViews field by reflection; toList copies it, so windows
     * that open or close during a walk don't change the list being walked.
     */
    private fun windows(): List<android.view.View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>).toList()
    }

    /** Taps the link of the text that holds [text] in any window's compose content (a link is its text's clickable child). */
    private fun tapLink(text: String) {
        // Finds the first semantics node in any window whose Text holds [text], then clicks the
        // first clickable node beneath it.
        val shown = windows().flatMap(::semanticsNodes).first { node ->
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { text in it.text } == true
        }
        val link = shown.descendants().first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
        link.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the first compose node tagged [tag] in any window, as a user's tap does (the node's click action). */
    private fun tapTagged(tag: String) = tap(windows().flatMap { taggedNodes(it, tag) }.first())

    /**
     * Walks the view tree depth-first; a compose root yields its unmerged root node and all
     * descendants, while its own child views are not walked; plain views yield nothing.
     */
    private fun semanticsNodes(view: android.view.View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
        is androidx.compose.ui.node.RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.let { n -> listOf(n) + n.descendants() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first list of every node below this one, each node before its children; the node
     * itself is not included.
     */
    private fun androidx.compose.ui.semantics.SemanticsNode.descendants(): List<androidx.compose.ui.semantics.SemanticsNode> =
        children.flatMap { listOf(it) + it.descendants() }

    private companion object {
        /**
         * The programme sheet's answer: two tasks, one with progress and a counter and one without
         * either, one reward, and one question whose answer ends in a link span.
         */
        const val PROGRAMME = """{"title":"Road star",
            "details":{"title":"Programme rules","description":"Levels follow the last 90 days","caption":null,"subtitle":null,
              "periods":null,"total":null,"tasks":null,"button_title":"Got it"},
            "tasks":[{"progress":0.5,"title":"Ride 500 km","description":{"text":"to the next level","icon":null},
              "counter":{"current":3,"total":6},"period":"This month"},
              {"progress":null,"title":"Invite a friend","description":null,"counter":null,"period":null}],
            "current_task":0,
            "rewards":[{"background_gradient":{"start_color":"#FF112233","end_color":null},"goal":{"text":"From 100 km","icon":null},
              "title":"Silver","description":"Level 1","icon":null,"position":"1",
              "cashback":{"percent":"5%","description":"cashback","image":null},
              "benefits":[{"title":[{"style":"bold","text":"Free","url":null},{"style":"regular","text":" waiting","url":null}],"icon":null}]}],
            "current_reward":0,
            "prime":{"button":{"title":"Connect Prime","icon":null,"caption":null},
              "before_connect_info":{"image":null,"title":"Prime","subtitle":"Connect it on the partner's site",
                "button":{"title":"Go to the site","action":"link","link":"https://prime.example/connect","style":"primary"}},
              "after_connect_info":{"image":null,"title":"Prime is connecting","subtitle":null,
                "button":{"title":"Fine","action":"close","link":null,"style":"secondary"}}},
            "faq":{"title":"Questions","list":[{"title":"How do levels work?","subtitle":[
              {"style":"regular","text":"Levels are counted monthly. ","url":null},
              {"style":"link","text":"Read the rules","url":"https://rules.example/levels"}]}]}}"""
        /**
         * The programme's loyalty answer has the partner block in state off, so the sheet's
         * partner switch starts off and its click asks to turn it on.
         */
        const val PROGRAMME_LOYALTY = """{"balance":1250,"bonuses_state":"available","write_off_enabled":false,
            "description":"Ride more","faq_url":"https://faq.example/loyalty","levels":[],"banner":null,
            "syrovel_loyalty":{"title":"Partner bonuses","subtitle":[{"style":"regular","text":"Rides earn partner bonuses","url":null}],
              "icon_url":"https://img.example/partner","state":"off","details":null},"background_image_url":null}"""
        /**
         * The update-info path answers the literal JSON null.
         */
        val PROGRAMME_ANSWERS = mapOf("/api/v3/loyalty/info" to PROGRAMME, "/api/v3/loyalty" to PROGRAMME_LOYALTY,
            "/api/v3/loyalty/update-info" to "null")
        /**
         * The partner offer with a single required "rules" checkbox and a "Join" action button;
         * one test strips the checkbox list from it.
         */
        const val SYROVEL_OFFER = """{"image_url":null,"title":"Partner bonuses",
            "benefits":[{"url":null,"icon_url":null,"description":[{"style":"regular","text":"Rides earn partner bonuses","url":null}]}],
            "details_button":null,
            "checkboxes":[{"description":[{"style":"regular","text":"I accept the rules","url":null}],"required":true,"code":"rules"}],
            "action_caption":null,"action_button":{"icon_url":null,"title":"Join","action":"activate"}}"""
        /**
         * The profile answer: two levels with Gold active, no banner and no partner block; other
         * tests patch the "banner" and "syrovel_loyalty" nulls by text replacement, so those exact
         * substrings must stay.
         */
        const val LOYALTY = """{"balance":1250,"bonuses_state":"available","write_off_enabled":false,
            "description":"Ride more, get more","syrovel_vs_bonuses_description":"Spend bonuses on rides","faq_url":"https://faq.example/loyalty",
            "levels":[
              {"active":false,"image_url":"https://img.example/silver","title":"Silver","description":"The first level","privileges":[],"progress":null},
              {"active":true,"image_url":"https://img.example/gold","title":"Gold","description":"Rides this month",
               "privileges":[[{"title":"Cashback","subtitle":"5%"}]],"progress":{"current":3,"total":4}}],
            "banner":null,"syrovel_loyalty":null,"background_image_url":null}"""
    }
}
