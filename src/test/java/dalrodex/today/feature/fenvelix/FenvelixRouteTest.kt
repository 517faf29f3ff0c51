package dalrodex.today.feature.fenvelix

import android.Manifest
import androidx.navigation.fragment.NavHostFragment
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import dalrodex.today.sheets.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Booking a car whose tariff asks for the alcohol test: MainActivity's call opens the Fenvelix agreement sheet. */
@RunWith(RobolectricTestRunner::class)
class FenvelixRouteTest {
    @Test
    fun bookingWithTheTestRequiredOpensTheAgreementSheet() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.navigateToFenvelix("car1", "tariff1", "offer1", "https://test.example/alcotest")
        fun sheet() = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<FenvelixAgreementBottomSheetFragment>().firstOrNull() }
        fun texts() = sheet()?.dialog?.window?.decorView?.let { root ->
            fun layOut(view: android.view.View) {
                if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
            }
            layOut(root)
            shownTexts(root)
        }.orEmpty()
        awaitUntil { "Take the test" in texts() }
        assertTrue(texts().toString(), "Take the test" in texts() && "Go back" in texts())
        sheet()!!.dismiss()
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
