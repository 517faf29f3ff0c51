/*
 * Shows a non-cancelable loader dialog that hands order, car, command and two flags from its
 * arguments to an activity-scoped view model and returns the outcome to whoever opened it. The
 * view model's state and error flow both lead to setResultToPrevFragment, which posts a bundle
 * under "LOADER_INVOICE_TAG" on the parent fragment manager and closes the dialog. Observers are
 * registered before the view model is started, so results produced during startup reach them. The
 * injected presenter shows an action overlay for as long as the dialog's view exists.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.designsystem.Styles
import extensions.collectWithLifecycle
import app.rent.CarCommand
import app.ui.views.withArguments
import dagger.hilt.android.AndroidEntryPoint
import inspection.ActionOverlayTracker
import javax.inject.Inject
import dalrodex.today.LayoutIds

@AndroidEntryPoint
class FinishOrderLoaderDialogFragment :
    Hilt_FinishOrderLoaderDialogFragment(LayoutIds.finishOrderLoader) {

    @Inject
    lateinit var presenter: ActionOverlayTracker

    /**
     * Read lazily on first use in onViewCreated; these keys must match the ones written by show.
     */
    private val orderId: String? by lazy { arguments?.getString("ORDER") }
    private val carId: String? by lazy { arguments?.getString("CAR_ID") }
    private val command: CarCommand? by lazy {
        arguments?.let { args ->
            // The typed getSerializable overload exists only since API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("COMMAND", CarCommand::class.java)
            } else {
                args.getSerializable("COMMAND") as? CarCommand
            }
        }
    }
    /**
     * Defaults to true when the key or the whole arguments bundle is missing.
     */
    private val isStartedFromStatusFragment: Boolean by lazy {
        arguments?.getBoolean("IS_STARTED_FROM_STATUS_FRAGMENT", true) ?: true
    }

    private val fromWeldaRel: Boolean by lazy {
        arguments?.getBoolean("FROM_FORCE_FINISH_ORDER", false) ?: false
    }

    /**
     * Shared with the host activity, so it outlives this dialog and keeps state from earlier runs.
     */
    private val viewModel: FinishOrderLoaderViewModel by activityViewModels()

    override fun getTheme(): Int = Styles.loaderDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.hideActionOverlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the shared state left by an earlier dialog, so a stale orderResult is not
        // delivered to the new observer and does not dismiss this dialog at once.
        viewModel.resetState()
        // Back presses and outside taps cannot close the dialog; only a result or an error does.
        isCancelable = false
        initViewModel()
        // The flag read from "FROM_FORCE_FINISH_ORDER" is passed as isLastOrder.
        viewModel.onViewCreated(
            carId = carId,
            orderId = orderId,
            carCommand = command,
            activeOrderStarted = isStartedFromStatusFragment,
            isLastOrder = fromWeldaRel
        )
        presenter.showActionOverlay()
    }

    private fun initViewModel() {
        // One state can trigger both branches: an orderResult is posted under "CHECK", and a
        // ready-made bundle is posted as it is.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            viewState.orderResult?.let { result ->
                setResultToPrevFragment(bundleOf("CHECK" to result))
                dismiss()
            }
            viewState.setResultToPrevFragment?.let { bundle ->
                setResultToPrevFragment(bundle)
            }
        }
        // Collection runs only while the view is at least RESUMED; null errors are ignored and
        // others are posted under "ERROR".
        viewModel.errorFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { error ->
            error?.let {
                setResultToPrevFragment(bundleOf("ERROR" to it))
                dismiss()
            }
        }
    }

    private fun setResultToPrevFragment(result: Bundle) {
        // parentFragmentManager throws when the fragment is not attached, so a detached dialog
        // only closes and the result is dropped.
        if (!isAdded) {
            dismiss()
            return
        }
        parentFragmentManager.setFragmentResult("LOADER_INVOICE_TAG", result)
        dismiss()
    }

    companion object {

        /**
         * Null values are stored under their keys as they are; the lazy readers above then see
         * null.
         */
        fun show(
            orderId: String?,
            carId: String?,
            command: CarCommand?,
            isStartedFromStatusFragment: Boolean,
            fragmentManager: FragmentManager,
            fromWeldaRel: Boolean
        ) {
            FinishOrderLoaderDialogFragment().withArguments(
                "ORDER" to orderId,
                "CAR_ID" to carId,
                "COMMAND" to command,
                "IS_STARTED_FROM_STATUS_FRAGMENT" to isStartedFromStatusFragment,
                "FROM_FORCE_FINISH_ORDER" to fromWeldaRel
            ).show(fragmentManager.beginTransaction(), "DIALOG_HOLD_TAG")
        }

    }
}
