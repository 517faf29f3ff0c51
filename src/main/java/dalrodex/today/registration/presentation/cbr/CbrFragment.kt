/*
 * Builds the intro screen for one document or selfie step of the registration flow and hands off
 * to a capture module when the user continues. On view creation it reads the step and country
 * group from the view model's current state, inflates a step-specific layout into the top frame,
 * fills in its texts and icon, and logs an appearance event. A step with no intro layout skips
 * straight to navigateToFragmentByStep. It then observes the view model: state toggles the bottom
 * progress frame and can trigger navigation, while errors open a dialog. The footer ellipsis and
 * the continue button each log a step-specific tap before acting.
 */
package dalrodex.today.registration.presentation.cbr

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.helpers.DialogUtils
import javax.inject.Inject
import launcher.ActivityLauncher
import photos.DaggerTodayComponent
import registration.RegistrationStep
import app.analytics3.DocumentsScreenAnalytics
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import dalrodex.today.R
import dalrodex.today.databinding.FragmentCbrBinding
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import dalrodex.today.splash.SplashActivity

class CbrFragment :
    Hilt_CbrFragment(R.layout.fragment_cbr) {
    private val binding: FragmentCbrBinding by viewBinding(FragmentCbrBinding::bind)
    /**
     * Scoped to this fragment. populateStepView reads state.value synchronously, so the step must
     * already be in state when the view is created, or fromString receives null.
     */
    private val viewModel: CbrViewModel by viewModels()

    @Inject
    lateinit var analytics: DocumentsScreenAnalytics

    override fun shouldDismissOnBack(): Boolean = false

    override fun canShowBottomSheet(): Boolean {
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers are registered, because populateStepView may navigate
        // away at once for a step that has no intro layout.
        setupViews()
        observeState()
    }

    private fun setupViews() {
        setupFooter()
        populateStepView()
    }

    private fun setupFooter() {
        val footer = binding.statusBar

        footer.label.setText(R.string.cbr_header_title)
        footer.iconStart.setGone()
        footer.iconEnd.setVisible()

        // The step is re-read from state at click time rather than captured. It maps to the screen
        // name sent with the ellipsis event, and any other step logs nothing. The bottom sheet is
        // requested in every case.
        footer.iconEnd.setOnClickListener {
            when (RegistrationStep.fromString(viewModel.state.value?.regFlowModel?.step)) {
                RegistrationStep.PASSPORT_PHOTOS -> {
                    analytics.ellipsisButtonTapped("personal_id_main_screen")
                }

                RegistrationStep.VISA -> {
                    analytics.ellipsisButtonTapped("extra_docs_main_screen")
                }

                RegistrationStep.DL_PHOTOS -> {
                    analytics.ellipsisButtonTapped("driver_license_screen")
                }

                RegistrationStep.PASSPORT_SELFIE -> {
                    analytics.ellipsisButtonTapped("selfie_screen")
                }

                RegistrationStep.LIVENESS_SELFIE -> {
                    analytics.ellipsisButtonTapped("liveness_selfie_screen")
                }

                else -> {}
            }
            showBottomSheetIfAllowed()
        }
    }

    private fun observeState() {
        observeUiState()
        observeErrors()
    }

    private fun observeErrors() {
        // The dialog's action only does something when the error code is 407. Then it relaunches
        // SplashActivity and finishes the host activity, so back navigation cannot return to this
        // registration screen.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { errorConfig ->
            DialogUtils.showErrorWithAction(errorConfig, requireContext()) {
                if (errorConfig.code == 407) {
                    ActivityLauncher.launch(
                        activity,
                        SplashActivity::class.java,
                    )
                    requireActivity().finish()
                }
            }
        }
    }

    private fun observeUiState() {
        // On each emission the bottom frame shows only while showProgressBar is true. Navigation
        // happens only when openNextFragment is set, using the step stored in state and its
        // animation flag.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.bottomFrame.setVisibleIf(state.showProgressBar)
            if (!state.openNextFragment) return@observe
            navigateToFragmentByStep(RegistrationStep.fromString(state.regFlowModel.step), state.openWithAnimation)
        }
    }

    private fun navigateNext(step: RegistrationStep) {
        // Without tokenSDK no capture module is started. Instead the host is asked to finish if
        // the flow is done, and the cast requires the host to be a NewRegistrationActivity,
        // otherwise it throws ClassCastException.
        if (viewModel.state.value?.regFlowModel?.tokenSDK == null) {
            (requireActivity() as NewRegistrationActivity).finishIfDone(step)
            return
        }
        // With a token, the capture module gets the activity, view model, step and analytics, so
        // it can report results back through the same view model.
        CbrModuleStarter.startModule(requireActivity(), viewModel, step, analytics)
    }

    private fun populateStepView() {
        val binding = binding
        val frame = binding.topFrame

        val step = RegistrationStep.fromString(viewModel.state.value?.regFlowModel?.step)
        val country = CountryGroup.fromLevelName(viewModel.state.value?.regFlowModel?.countryLevel)

        // Example: PASSPORT_PHOTOS with RUSSIA gives cbr_step_document_ru, and VISA with LATVIA
        // gives cbr_step_document. Both selfie steps share cbr_step_selfie whatever the country,
        // and any other step gives null.
        val layoutRes =
            when (step) {
                RegistrationStep.PASSPORT_PHOTOS,
                RegistrationStep.VISA,
                RegistrationStep.DL_PHOTOS,
                ->
                    if (country == CountryGroup.RUSSIA) R.layout.cbr_step_document_ru else R.layout.cbr_step_document

                RegistrationStep.PASSPORT_SELFIE,
                RegistrationStep.LIVENESS_SELFIE,
                ->
                    R.layout.cbr_step_selfie
                else -> null
            }

        val stepView =
            layoutRes?.let {
                // Inflated without attaching, so the frame's layout params apply but the view
                // joins the frame only at the end, after its texts are set.
                layoutInflater.inflate(it, frame, false)
            }

        // Steps without a dedicated intro layout are opened directly
        if (stepView == null) {
            navigateToFragmentByStep(step)
            return
        }

        // The !! means every layout chosen above must contain all three ids. A missing one throws
        // NullPointerException before anything is added to the frame.
        val subtitleText = stepView.findViewById<TextView>(R.id.cbr_step_subtitle)!!
        val titleText = stepView.findViewById<TextView>(R.id.cbr_step_title)!!
        val icon = stepView.findViewById<ImageView>(R.id.cbr_step_icon)!!

        when (step) {
            // This is the only step that logs two appearance events. Russia also shows
            // DaggerTodayComponent over the step view. Latvia gets its own title but the generic
            // subtitle.
            RegistrationStep.PASSPORT_PHOTOS -> {
                analytics.personalIdMainScreenAppeared()
                analytics.personalIdAddressAppeared()
                binding.headerText.setText(R.string.cbr_continue)
                when (country) {
                    CountryGroup.RUSSIA -> {
                        titleText.setText(R.string.cbr_passport_ru_title)
                        subtitleText.setText(R.string.cbr_passport_ru_subtitle)
                        DaggerTodayComponent(
                            root = stepView,
                            step = RegistrationStep.PASSPORT_PHOTOS,
                        ).show()
                    }
                    CountryGroup.KZ,
                    CountryGroup.BELARUS,
                    CountryGroup.CIS,
                    CountryGroup.OTHER,
                    ->{
                        titleText.setText(R.string.cbr_passport_title)
                        subtitleText.setText(R.string.cbr_passport_subtitle)
                    }
                    CountryGroup.LATVIA -> {
                        titleText.setText(R.string.cbr_passport_lv_title)
                        subtitleText.setText(R.string.cbr_passport_subtitle)
                    }
                }
            }

            RegistrationStep.VISA -> {
                analytics.extraDocsMainScreenAppeared()
                binding.headerText.setText(R.string.cbr_continue)
                // Only CIS gets dedicated visa texts. Every other group, Russia included, uses the
                // generic ones.
                if (country == CountryGroup.CIS) {
                    titleText.setText(R.string.cbr_visa_cis_title)
                    subtitleText.setText(R.string.cbr_visa_cis_subtitle)
                } else {
                    titleText.setText(R.string.cbr_visa_title)
                    subtitleText.setText(R.string.cbr_visa_subtitle)
                }
            }

            RegistrationStep.DL_PHOTOS -> {
                analytics.driverLicenseScreenAppeared()
                binding.headerText.setText(R.string.cbr_continue)
                titleText.setText(R.string.cbr_dl_title)
                subtitleText.setText(R.string.cbr_dl_subtitle)
                // The texts are the same for every country, and only Russia adds
                // DaggerTodayComponent.
                if (country == CountryGroup.RUSSIA) {
                    DaggerTodayComponent(
                        root = stepView,
                        step = RegistrationStep.DL_PHOTOS,
                    ).show()
                }
            }

            RegistrationStep.PASSPORT_SELFIE -> {
                // Both selfie steps log this same appearance event, though their footer and
                // continue events differ. The icon is set per step because they share one layout.
                analytics.selfieScreenAppeared()
                binding.headerText.setText(R.string.cbr_selfie_continue)
                icon.setImageResource(R.drawable.cbr_selfie_icon)
                when (country) {
                    // Russia and Latvia share the ru selfie texts, and the remaining groups use
                    // the generic ones.
                    CountryGroup.RUSSIA,
                    CountryGroup.LATVIA,
                    -> {
                        subtitleText.setText(R.string.cbr_selfie_ru_subtitle)
                        titleText.setText(R.string.cbr_selfie_ru_title)
                    }
                    CountryGroup.KZ,
                    CountryGroup.BELARUS,
                    CountryGroup.CIS,
                    CountryGroup.OTHER,
                    -> {
                        subtitleText.setText(R.string.cbr_selfie_subtitle)
                        titleText.setText(R.string.cbr_selfie_title)
                    }
                }
            }

            RegistrationStep.LIVENESS_SELFIE -> {
                analytics.selfieScreenAppeared()
                binding.headerText.setText(R.string.cbr_liveness_continue)
                titleText.setText(R.string.cbr_liveness_title)
                subtitleText.setText(R.string.cbr_liveness_subtitle)
                icon.setImageResource(R.drawable.cbr_liveness_icon)
            }

            else -> {}
        }

        // The continue button is wired with the step read now, and only then is the filled-in view
        // attached to the frame.
        setupContinueButton(step)
        frame.addView(stepView)
    }

    private fun setupContinueButton(step: RegistrationStep) {
        val button = binding.headerText
        button.setOnClickListener {
            // Analytics uses the step in state at tap time, while navigateNext below uses the step
            // captured when the view was built.
            when (RegistrationStep.fromString(viewModel.state.value?.regFlowModel?.step)) {
                RegistrationStep.PASSPORT_PHOTOS -> {
                    analytics.personalIdMainContinueTapped()
                }

                RegistrationStep.VISA -> {
                    analytics.extraDocsContinueTapped()
                }

                RegistrationStep.DL_PHOTOS -> {
                    analytics.driverLicenseContinueTapped()
                }

                RegistrationStep.PASSPORT_SELFIE -> {
                    analytics.selfieContinueTapped()
                }

                RegistrationStep.LIVENESS_SELFIE -> {
                    analytics.livenessSelfieContinueTapped()
                }

                else -> {}
            }

            navigateNext(step)
        }
    }
}
