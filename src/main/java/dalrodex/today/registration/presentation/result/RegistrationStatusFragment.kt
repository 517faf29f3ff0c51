/*
 * Shows the result screen of registration for one of four statuses taken from the fragment
 * arguments. The screen's icon, texts and button style follow that status, and so does the
 * analytics event fired when the view is built. The same status decides the main button's action
 * in handleStatusAction. That action exits the flow, moves to the WAIT_CONFIRM step, or, for an
 * added card, checks a loyalty flag first and may show a settings dialog. Any result posted to the
 * parent fragment manager under the update key also moves on to WAIT_CONFIRM.
 */
package dalrodex.today.registration.presentation.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.analytics3.AccessDeniedAnalytics
import app.analytics3.PromocodeSuccessTracker
import repository.ConfigRepository
import databinding.FragmentNewRegistrationStatusBinding
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import app.ui.views.listenForResult
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withMviArguments
import app.config2.FeatureFlag
import flowanalytics.DataRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import registration.RegistrationStep
import dalrodex.today.R
import dalrodex.today.core.views.BaseMviFragment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.registration.presentation.main.NewRegistrationFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment
import java.io.Serializable
import javax.inject.Inject

class RegistrationStatusFragment : Hilt_RegistrationStatusFragment(R.layout.fragment_new_registration_status) {

    @Inject lateinit var flowAnalytics: DataRepositoryImpl
    @Inject lateinit var rejectionTracker: AccessDeniedAnalytics
    @Inject lateinit var promoCodeHandler: PromocodeSuccessTracker
    @Inject lateinit var loyaltyRepository: ConfigRepository

    private val binding by viewBinding(FragmentNewRegistrationStatusBinding::bind)
    /**
     * Read once, on first use, from the EXTRA_SBER_TYPE argument. It falls back to DEFAULT when
     * that argument is absent, so a fragment built with newInstance never takes the SYROVEL
     * branch. It is typed Serializable and compared to the enum constant by equality.
     */
    private val sberType: Serializable by lazy { arguments?.getSerializable("EXTRA_SBER_TYPE") ?: SberAcquiringType.DEFAULT }

    /**
     * The two REJECT values get reject styling, a close icon and an exit action. APPROVE_PROMO and
     * CARD_ADDED get primary styling and continue the flow.
     */
    enum class ResultStatus { REJECT_DEF, REJECT_TWO_YEARS, APPROVE_PROMO, CARD_ADDED }
    companion object {
        /**
         * Both factories store the status under STATUS_KEY, which bindStatusContent and
         * canShowBottomSheet later cast back to ResultStatus.
         */
        fun newInstance(status: ResultStatus): BaseMviFragment =
            RegistrationStatusFragment().withMviArguments("STATUS_KEY" to status)
        fun newInstanceWithSberType(status: ResultStatus, type: SberAcquiringType): BaseMviFragment =
            RegistrationStatusFragment().withMviArguments("STATUS_KEY" to status, "EXTRA_SBER_TYPE" to type)
    }

    override fun shouldDismissOnBack(): Boolean = false
    override fun canShowBottomSheet(): Boolean {
        // requireArguments throws when there are no arguments, and the cast fails when STATUS_KEY
        // is missing or holds another type. Example: REJECT_TWO_YEARS falls to else and returns
        // true.
        return when (requireArguments().get("STATUS_KEY") as ResultStatus) {
            ResultStatus.CARD_ADDED, ResultStatus.APPROVE_PROMO -> false
            else -> true
        }
    }

    private fun listenForDataUpdate() {
        // The listener is tied to this fragment's lifecycle. It uses the same
        // parentFragmentManager that the settings dialog is shown on in handleStatusAction.
        parentFragmentManager.listenForResult("UPDATE_DATA_FROM_GARLAVIK", this) {
            navigateToWaitConfirm()
        }
    }

    private fun navigateToWaitConfirm() {
        navigateToFragmentByStep(RegistrationStep.WAIT_CONFIRM)
    }

    private fun setupCloseButton(): ImageView {
        val toolbar = binding.headerInclude
        toolbar.label.setText(R.string.registration_statusHeaderText)
        toolbar.iconStart.setGone()
        val closeBtn = toolbar.iconEnd
        // The icon is visible only for REJECT_DEF and REJECT_TWO_YEARS, the statuses for which
        // canShowBottomSheet is true.
        closeBtn.setVisibleIf(canShowBottomSheet())
        closeBtn.setOnClickListener { onCloseClicked(it) }
        return closeBtn
    }

    private fun onCloseClicked(v: View) {
        showBottomSheetIfAllowed()
    }

    private fun setupStatusAction(status: ResultStatus) {
        binding.valueText.setOnClickAction { handleStatusAction(status) }
    }

    private fun handleStatusAction(status: ResultStatus) {
        when (status) {
            ResultStatus.REJECT_DEF, ResultStatus.REJECT_TWO_YEARS -> {
                exitRegistrationFlow()
            }
            ResultStatus.APPROVE_PROMO -> {
                navigateToFragmentByStep(RegistrationStep.WAIT_CONFIRM)
            }
            ResultStatus.CARD_ADDED -> {
                // Continue is tracked before the flag lookup, so it is counted even if the
                // coroutine is cancelled before navigating.
                flowAnalytics.trackContinueClicked(FlowScreenType.REGISTRATION)
                // Runs in lifecycleScope, so the lookup and the navigation that follows are
                // cancelled if the fragment's lifecycle ends first.
                lifecycleScope.launch {
                    // A failed flag lookup counts as disabled
                    val isSyrovelEnabled = try {
                        loyaltyRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
                    } catch (e: Exception) {
                        // Rethrowing keeps a coroutine cancellation from being swallowed and
                        // treated as the flag being off.
                        if (e is CancellationException) throw e
                        false
                    }
                    
                    // Only a SYROVEL card with the loyalty flag off opens the settings dialog; every
                    // other combination continues to WAIT_CONFIRM.
                    if (sberType == SberAcquiringType.SYROVEL && !isSyrovelEnabled) {
                        GarlaVikSettingsDialogFragment.newInstance(true, FlowScreenType.REGISTRATION)
                            .show(parentFragmentManager, "GarlaVikSettingsDialogFragment")
                    } else {
                        navigateToFragmentByStep(RegistrationStep.WAIT_CONFIRM)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStatusContent()
        // Registered on every view creation, after the content is bound. Each registration is
        // bound to this fragment as lifecycle owner.
        listenForDataUpdate()
        applyWindowInsets()
    }

    private fun bindStatusContent() {
        setupCloseButton()
        // The status is read the same way as in canShowBottomSheet. The close button set up just
        // above already depends on it.
        val status = requireArguments().get("STATUS_KEY") as ResultStatus

        when (status) {
            ResultStatus.REJECT_DEF -> {
                // Each branch fires its own analytics call when the view is built. The two reject
                // branches use different tracker methods.
                rejectionTracker.onAccessDeniedShown()
                binding.iconImage.setImageResource(DrawableResources.rejectIcon)
                binding.footerText.setText(R.string.registration_rejectDefTitle)
                binding.labelText.setText(R.string.registration_rejectDefMessage)
                with(binding.valueText) {
                    setText(R.string.registration_rejectDefButton)
                    setBackgroundResource(DrawableResources.rejectButtonBackground)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.rejectButtonTextColor))
                }
            }
            ResultStatus.REJECT_TWO_YEARS -> {
                rejectionTracker.onAccessDeniedDrivingExpShown()
                binding.iconImage.setImageResource(DrawableResources.rejectTwoYearsIcon)
                binding.footerText.setText(R.string.registration_rejectTwoYearsTitle)
                binding.labelText.setText(R.string.registration_rejectTwoYearsMessage)
                with(binding.valueText) {
                    setText(R.string.registration_rejectTwoYearsButton)
                    setBackgroundResource(DrawableResources.rejectButtonBackground)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.rejectButtonTextColor))
                }
            }
            ResultStatus.APPROVE_PROMO -> {
                // The promo code falls back to an empty string when PROMOCODE is absent. It is
                // submitted each time the view is created, so recreating the view submits it
                // again.
                promoCodeHandler.submitPromocode(requireArguments().getString("PROMOCODE", ""))
                binding.iconImage.setImageResource(DrawableResources.successIcon)
                binding.footerText.setText(R.string.registration_approvePromoTitle)
                // The label text comes from the PROMO_TEXT argument, not from a string resource,
                // and is blank when that argument is absent.
                binding.labelText.text = requireArguments().getString("PROMO_TEXT") ?: ""
                with(binding.valueText) {
                    setText(R.string.registration_continueButton)
                    setBackgroundResource(DrawableResources.primaryButtonBackground)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.primaryButtonTextColor))
                }
            }
            ResultStatus.CARD_ADDED -> {
                // Screen-shown is tracked here, and the matching continue click is tracked in
                // handleStatusAction.
                flowAnalytics.trackScreenShown(FlowScreenType.REGISTRATION)
                binding.iconImage.setImageResource(DrawableResources.successIcon)
                binding.footerText.setText(R.string.registration_cardAddedTitle)
                binding.labelText.setText(R.string.registration_statusHeaderText)
                with(binding.valueText) {
                    setText(R.string.registration_continueButton)
                    setBackgroundResource(DrawableResources.primaryButtonBackground)
                    setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.primaryButtonTextColor))
                }
            }
        }
        // The click action is attached after rendering, using the same status value, so what the
        // button says and what it does stay matched.
        setupStatusAction(status)
    }

    // Pads the bottom of the root by the inset height
    private fun applyWindowInsets() {
        // The insets are returned unchanged through also, so they are not consumed here and child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> insets.also {
            val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces the bottom padding instead of adding to it, so repeated inset
            // dispatches don't stack. Example: a 48 px bottom bar gives a bottom padding of 48
            // each time, and any bottom padding from the layout is lost.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, typeInsets.bottom)
        } }
    }
}
