/*
 * Shows InsuranceInfoBottomSheet in a bare FragmentActivity and checks three things: the title,
 * each item's name and description, and the footer text are on screen, and the close button
 * removes the sheet. The test runs on Robolectric's main looper, which it idles by hand after
 * showing and after tapping, because the fragment transactions and the dialog's layout wait on
 * that looper.
 */
package dalrodex.today.feature.insurance.v2

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel.InsuranceInfo
import dalrodex.today.R
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsuranceInfoBottomSheetTest {

    /**
     * Runs every task queued on the main looper; until then the committed show and dismiss have
     * not taken effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSheetShowsTheInsuranceInfoAndClosesOnItsButton() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() so the activity's creation, and the sheet shown in it,
        // use the bottom sheet dialog theme.
        controller.get().setTheme(R.style.BottomSheetDialogTheme)
        val activity = controller.setup().get()
        val regular = DescriptionUiModel.DescriptionStyle.REGULAR
        val info = InsuranceInfo(
            "CASCO",
            listOf(InsuranceInfo.InsuranceInfoItem("Deductible", listOf(DescriptionUiModel(regular, "up to 30 000", null)))),
            listOf(DescriptionUiModel(regular, "Terms apply", null)),
        )
        val sheet = InsuranceInfoBottomSheet.newInstance(info)
        sheet.show(activity.supportFragmentManager, "InsuranceInfoBottomSheet")
        idle()

        val texts = shownTexts(sheet.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("CASCO", "Deductible", "up to 30 000", "Terms apply")))

        tapText(sheet.requireView(), activity.getString(R.string.close))
        idle()
        // The tag lookup shows the dismiss transaction ran, and isAdded shows the fragment itself
        // left the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("InsuranceInfoBottomSheet"))
        assertEquals(false, sheet.isAdded)
    }
}
