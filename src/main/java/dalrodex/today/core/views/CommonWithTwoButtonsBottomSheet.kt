/*
 * Sheet with two buttons. onCreateView inflates the shared layout, and onViewCreated wires the
 * buttons through the overridable setupButtons. When the dialog is shown, its sheet is expanded
 * with the collapsed state skipped. By default the small button dismisses the sheet; an override
 * replaces this unless it calls super.
 */
package dalrodex.today.core.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetCommonWithTwoButtonsBinding
import databinding.ShimmerBinding
import app.res.ViewIds
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import dalrodex.today.LayoutIds

/**
 * Базовый шит с двумя кнопками.
 * При показе настраивает поведение [BottomSheetDialog].
 */
abstract class CommonWithTwoButtonsBottomSheet : BaseMviBottomSheetDialog() {

    protected val binding: BottomSheetCommonWithTwoButtonsBinding by viewBinding(BottomSheetCommonWithTwoButtonsBinding::bind)

    /**
     * Binds the shimmer views inside the same root on first access and keeps that instance
     * afterwards, so it may be read only once the view exists.
     */
    protected val lazyBinding: ShimmerBinding by lazy { ShimmerBinding.bind(binding.root) }

    open fun setupButtons() {
        binding.smallButton.setOnClickAction {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The show listener runs once the dialog is on screen, when the sheet container can be
            // found. The !! below throws if the ViewIds.bottomSheet view is missing.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(ViewIds.bottomSheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This two-argument inflate attaches the view to container whenever container is not null.
        return inflater.inflate(LayoutIds.bottomSheetCommonWithTwoButtons, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    companion object {
        const val PADDING = 8
    }
}
