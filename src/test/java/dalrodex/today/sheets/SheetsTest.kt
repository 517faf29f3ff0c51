/*
 * Robolectric tests that show loyalty screens inside SheetHost and check their texts, button
 * effects and page layout. showBonusInfo stubs BenefitsApi with a recording setEnabled and assigns
 * SheetHost.component, holding the view-model factory map, before host() builds the activity. It
 * then shows the info sheet under TAG and idles the looper, and the tests read the sheet's dialog
 * through bonusInfoWindow. The level test builds a page through LoyaltyProfilePagerAdapter and
 * inspects it with view bindings. answering builds interface proxies that return one fixed value.
 */
package dalrodex.today.sheets

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import app.binding.RubTextGroupBinding
import app.binding.RubTextPairBinding
import app.binding.TodayLoadingBinding
import app.loyalty2.Loyalty
import dalrodex.today.loyalty.presentation.profile.LoyaltyProfilePagerAdapter
import loyalty.LoyaltyBonusInfo
import loyalty.LoyaltyBonusItem
import loyalty.LoyaltyProgress
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheetComponent
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoViewModel
import garrotor.BenefitsSource
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ConfigRepository
import spasibomapper.toBlockInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class SheetsTest {

    /**
     * idleFor advances the main looper's clock by 500 ms and runs every task due in that window,
     * so posted UI work finishes before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * setup() takes the activity through create, start, resume and visible before get() returns
     * it.
     */
    private fun host() = Robolectric.buildActivity(SheetHost::class.java).setup().get()

    /** Shows the bonus info sheet for loyalty details as MainActivity does; the server answers [answer] to switching bonuses on. */
    private fun showBonusInfo(answer: Result<Unit>, switchedOn: MutableList<BenefitsSource>): SheetHost {
        // Every BenefitsApi member other than setEnabled goes to a proxy that answers null.
        // setEnabled records the source only when enabling, then returns the Result the test
        // passed in.
        val benefits = object : BenefitsApi by answering<BenefitsApi>() {
            override suspend fun setEnabled(enabled: Boolean, source: BenefitsSource): Result<Unit> {
                if (enabled) switchedOn += source
                return answer
            }
        }
        // The only factory in the map is for SyrovelBlockInfoViewModel, built with the recording
        // API, a ConfigRepository proxy that answers true to every call, and the given
        // SavedStateHandle.
        val viewModels = mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
            SyrovelBlockInfoViewModel::class.java to { handle ->
                SyrovelBlockInfoViewModel(
                    benefits, DensityImageSuffix(RuntimeEnvironment.getApplication()), answering<ConfigRepository>(true), handle,
                )
            },
        )
        SheetHost.component = object : SheetHost.Component(viewModels), SyrovelBlockInfoBottomSheetComponent {
            // Injection does nothing here; the sheet's view model comes from the factory map.
            override fun inject(fragment: SyrovelBlockInfoBottomSheet) = Unit
        }
        val activity = host()
        val details = Loyalty.SyrovelLoyalty.Details(
            imageUrl = null,
            title = "Bonuses instead of the promo code",
            subtitle = "Switching bonuses on ends the promo code",
            actionButton = Loyalty.SyrovelLoyalty.Details.Button(
                "Switch on", Loyalty.SyrovelLoyalty.Details.Button.ButtonAction.DISABLE_PROMOCODE,
            ),
        )
        // as MainActivity.navigateToLoyaltyInfoBottomSheet does
        SyrovelBlockInfoBottomSheet.newInstance(details.toBlockInfo()).show(activity.supportFragmentManager, TAG)
        // Idling lets the show transaction run, so the sheet's dialog exists when the caller reads
        // it.
        idle()
        return activity
    }

    /**
     * Fails fast: the cast throws if no sheet has TAG, and requireDialog or window!! throws if it
     * has no shown dialog.
     */
    private fun SheetHost.bonusInfoWindow() =
        (supportFragmentManager.findFragmentByTag(TAG) as SyrovelBlockInfoBottomSheet).requireDialog().window!!.decorView

    @Test
    fun loyaltyDetailsShowInTheInfoSheetWhoseButtonSwitchesBonusesOnAndCloses() {
        val switchedOn = mutableListOf<BenefitsSource>()
        val activity = showBonusInfo(Result.success(Unit), switchedOn)
        val window = activity.bonusInfoWindow()
        assertEquals(
            listOf("Bonuses instead of the promo code", "Switching bonuses on ends the promo code", "Switch on"),
            shownTexts(window),
        )

        // A successful tap makes exactly one setEnabled(true, LOYALTY) call and removes the sheet
        // from the fragment manager.
        tapText(window, "Switch on")
        idle()
        assertEquals(listOf(BenefitsSource.LOYALTY), switchedOn)
        assertNull(activity.supportFragmentManager.findFragmentByTag(TAG))
    }

    @Test
    fun aRefusedSwitchLeavesTheInfoSheetOpenToTryAgain() {
        val switchedOn = mutableListOf<BenefitsSource>()
        val activity = showBonusInfo(Result.failure(IllegalStateException("offline")), switchedOn)

        tapText(activity.bonusInfoWindow(), "Switch on")
        idle()
        // After a failure the button stays enabled, so a second tap calls again and the list holds
        // LOYALTY twice.
        assertEquals(true, isEnabled(activity.bonusInfoWindow(), "Switch on"))
        tapText(activity.bonusInfoWindow(), "Switch on")
        idle()
        assertEquals(listOf(BenefitsSource.LOYALTY, BenefitsSource.LOYALTY), switchedOn)
    }

    @Test
    fun aLoyaltyLevelShowsItsProgressAndBonuses() {
        val activity = host()
        // LoyaltyProgress(3, 4) shows as 75 on the indicator (3 of 4 is 75%), with 3 and 4 as the
        // end texts.
        val level = LoyaltyBonusInfo(
            title = "Silver",
            description = "Your bonuses",
            progress = LoyaltyProgress(3, 4),
            bonusList = listOf(
                listOf(LoyaltyBonusItem("Cashback", "5%")),
                listOf(LoyaltyBonusItem("Waiting", "Free 20 min"), LoyaltyBonusItem("Parking", "-10%")),
            ),
        )

        // the loyalty profile's pager makes each level's page
        val pager = LoyaltyProfilePagerAdapter(androidx.fragment.app.Fragment().also {
            // commitNow attaches the parent fragment synchronously, so the adapter is built around
            // a fragment already added to the host.
            activity.supportFragmentManager.beginTransaction().add(it, "profile").commitNow()
        })
        pager.updateItems(listOf(level))
        assertEquals("Silver", pager.getTitle(0))
        val page = pager.createFragment(0)
        // commitNow creates the page's view at once, so requireView below does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val binding = TodayLoadingBinding.bind(page.requireView())
        assertEquals("Silver", binding.messageText.text.toString())
        assertEquals("Your bonuses", binding.titleText.text.toString())
        assertEquals(75, binding.progressIndicator.progress)
        assertEquals(listOf("3", "4"), listOf(binding.actionText.text.toString(), binding.footerText.text.toString()))
        // A row with one item inflates a pair layout and a row with two items a group layout. The
        // label order shows each name going to secondaryText, thirdLabel or fourthLabel and each
        // value to primaryText, firstLabel or secondLabel.
        val single = RubTextPairBinding.bind(binding.loadingLayout.getChildAt(0))
        assertEquals(listOf("Cashback", "5%"), listOf(single.secondaryText.text.toString(), single.primaryText.text.toString()))
        val pair = RubTextGroupBinding.bind(binding.loadingLayout.getChildAt(1))
        assertEquals(
            listOf("Waiting", "Free 20 min", "Parking", "-10%"),
            listOf(pair.thirdLabel, pair.firstLabel, pair.fourthLabel, pair.secondLabel).map { it.text.toString() },
        )
    }

    /**
     * The handler ignores the method and its arguments and returns answer for every call, null by
     * default.
     */
    private inline fun <reified T> answering(answer: Any? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    private companion object {
        /**
         * The same tag is used to show the sheet and to look it up later.
         */
        const val TAG = "SYROVEL_BLOCK_INFO_BOTTOM_SHEET_TAG"
    }
}
