package dalrodex.today.feature.insurance.v2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.insurance.ui.DescriptionUiModel
import app.insurance.ui.InsuranceUiModel.InsuranceInfo
import dalrodex.today.R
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSheetShowsTheInsuranceInfoAndClosesOnItsButton() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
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

        val root = composeRoot(sheet.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("CASCO", "Deductible", "up to 30 000", "Terms apply")))

        val close = activity.getString(R.string.close)
        val button = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == close } == true }
        val onClick = generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }
        onClick.action!!.invoke()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("InsuranceInfoBottomSheet"))
        assertEquals(false, sheet.isAdded)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeRoot(view: View): ViewRootForTest? = when {
        view is ViewRootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
