/*
 * Shows a recheck screen driven by State values from RecheckViewModel: render updates the idle
 * flag for every state but fills the views only for ConfirmCheck. When that state carries an
 * error, the step row is hidden and the button is disabled. The button sends presses back through
 * viewModel.onButtonPress.
 */
package ru.fendatia.cbr.internal.presentation.screen.recheck

import android.os.Bundle
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.core.widget.CBRStepView
import ru.fendatia.cbr.core.widget.CBRTextView
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.bindText
import ru.fendatia.cbr.internal.core.common.lifecycleAwareFindView
import ru.fendatia.cbr.internal.core.common.setClickAction
import ru.fendatia.cbr.internal.core.presentation.BaseFragment
import ru.fendatia.cbr.internal.presentation.screen.recheck.RecheckViewModel.State

internal class RecheckFragment :
    BaseFragment<State, RecheckViewModel>() {

    /**
     * The view model is built lazily by its factory from this fragment, the service locator and
     * the fragment's arguments bundle.
     */
    override val viewModel by viewModels<RecheckViewModel> {
        RecheckViewModel.ViewModelFactory(
            owner = this,
            component = serviceLocator,
            args = arguments
        )
    }
    override val screenName: String get() = "RKL_RECHECK"
    override val layoutId: Int get() = R.layout.cbr_rkl_fragment

    /**
     * Views are nullable lookups, so each ?. call below does nothing when a view is absent.
     */
    private val tvTitle: CBRTextView? by lifecycleAwareFindView(R.id.cbr_title)

    private val tvSubTitle: CBRTextView? by lifecycleAwareFindView(R.id.cbr_subtitle)

    private val svDocument: CBRStepView? by lifecycleAwareFindView(R.id.cbr_stepview)

    private val tvProblem: CBRTextView? by lifecycleAwareFindView(R.id.cbr_problem_description)

    private val tvFooterNotice: CBRTextView? by lifecycleAwareFindView(R.id.cbr_footer_notice)

    private val btnPrimary: Button? by lifecycleAwareFindView(R.id.cbr_continue)

    override fun render(data: State, savedInstanceState: Bundle?) {
        // This runs before the when, so even non-ConfirmCheck states update the idle flag.
        setIdleState(data is State.Idle)
        when (data) {
            is State.ConfirmCheck -> {
                tvTitle?.bindText(data.title)
                tvSubTitle?.bindText(data.subTitle)
                tvFooterNotice?.bindText(data.footerNotice)
                tvProblem?.bindText(data.error)
                svDocument?.apply {
                    title = data.stepName
                    iconStart = AppSettings.iconHandler.onResolveIcon(requireContext(), "IdentityType/RKLOther")
                    iconEnd = AppSettings.iconHandler.onResolveIcon(requireContext(), CBRIconHandler.CBRCommonIcons.SUCCESS_CHECK_CIRCLED.imageName)
                    // The step row shows only when error is null, while tvProblem receives that
                    // error text.
                    isVisible = data.error == null
                    isSelected = true
                    isActivated = true
                }
                btnPrimary?.setText(data.button)
                // The click action is set again on every ConfirmCheck render.
                btnPrimary?.setClickAction { viewModel.onButtonPress() }
                btnPrimary?.isEnabled = data.error == null
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Sets no arguments bundle, so the factory receives whatever arguments the caller attaches
         * afterwards.
         */
        fun create(): RecheckFragment {
            return RecheckFragment()
        }
    }
}
