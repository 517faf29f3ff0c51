/*
 * Hosts the receipt info Compose screen inside the bottom sheet dialog provided by the base class,
 * by returning a ComposeView as the fragment's view.
 */
package dalrodex.today.refuel.presentation.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dalrodex.today.core.views.BaseMviBottomSheetDialog

internal class RefuelReceiptInfoFragment : BaseMviBottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // setContent runs each time the view is created, so the screen starts fresh after any view
        // recreation.
        setContent {
            RefuelReceiptInfoScreen()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {

        /**
         * Создает новый экземпляр фрагмента.
         */
        fun newInstance() = RefuelReceiptInfoFragment()
    }
}
