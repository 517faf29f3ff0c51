package dalrodex.today.feature.elnolia

import analytics.referral.ReferralPromocodeAnalytics
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.promocode.repository.PromoCodeRepository
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dalrodex.today.R
import dalrodex.today.activities.map.MapTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import javax.inject.Provider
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
import promo.PromoCodeReferral

/** Hosts the invite sheet the way the main screen does, its view-model built by Hilt's factory. */
class ElnoLiaHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    val referral = PromoCodeReferral("FRIEND10", "10% off for both of you", "Join with FRIEND10", PromoCodeReferral.Banner("Your code", "Give it to a friend"))

    private val promoCodes = object : PromoCodeRepository {
        override suspend fun getPromoCodesReferral() = Result.success(referral)
        override val promoCodeUpdates = MutableSharedFlow<Unit>()
        override suspend fun getPromoCodeById(id: String) = TODO()
        override suspend fun getPromoCodes() = TODO()
        override suspend fun putPromoCodeInRegistration(code: String) = TODO()
        override suspend fun changeToggle(id: String, active: Boolean, needUpdateFlow: Boolean) = TODO()
        override suspend fun putPromoCode(code: String) = TODO()
        override suspend fun putInputCallback(code: String) = TODO()
    }

    private val viewModels = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
                ElnoLiaViewModel::class.java to Provider<ViewModel> {
                    ElnoLiaViewModel(promoCodes, ReferralPromocodeAnalytics(RecordedAnalytics(this@ElnoLiaHostActivity).useCase))
                }
            )
            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    private inner class SheetComponent : FragmentComponent, GeneratedComponent, ElnoLiaInjector, DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectElnoLiaBottomSheet(bottomSheet: ElnoLiaBottomSheet) = Unit
        override fun getHiltInternalFactoryFactory() =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapOf(ElnoLiaViewModel::class.java to true), viewModels)
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = SheetComponent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.BottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun componentManager() = GeneratedComponentManager<Any> { component }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTestApp::class)
class ElnoLiaBottomSheetTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theInviteSheetShowsTheReferralCodeCopiesAndSharesIt() {
        val activity = Robolectric.buildActivity(ElnoLiaHostActivity::class.java).setup().get()
        val sheet = ElnoLiaBottomSheet()
        sheet.show(activity.supportFragmentManager, "ElnoLia")
        idle()
        val root = sheet.requireView()
        assertTrue(shownTexts(root).toString(), shownTexts(root).containsAll(listOf("Your code", "FRIEND10", "10% off for both of you")))

        tapText(root, activity.getString(R.string.elnolia_copy))
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FRIEND10", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(shownTexts(root).contains(activity.getString(R.string.elnolia_copied)))

        tapText(root, activity.getString(R.string.elnolia_share))
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Join with FRIEND10", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
