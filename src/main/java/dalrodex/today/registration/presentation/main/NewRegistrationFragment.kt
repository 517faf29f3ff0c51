/*
 * Base class for the screens of a multi-step registration flow, holding shared navigation, a menu
 * bottom sheet and server-error handling. Subclasses supply two abstract checks, and only
 * canShowBottomSheet is consulted here, to gate the sheet. The companion turns a registration step
 * into a screen, which navigateToFragment swaps into the fragment container on the parent fragment
 * manager with a back stack entry. Leaving the flow dismisses the sheet, resets flow state through
 * the view model and then asks the application to clear and restart.
 */
package dalrodex.today.registration.presentation.main

import android.app.AlertDialog
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import helpers.MailHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import registration.RegistrationStep
import session.SessionIdUseCase
import support.GetSupportWebViewParamsUseCase
import app.ui.views.setOnClickAction
import dalrodex.today.R
import dalrodex.today.DalroDexApplication
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.fragments.registration.card.AddPaymentMethodFragment
import dalrodex.today.registration.presentation.additional.docs.FennoZaListFragment
import dalrodex.today.registration.presentation.cbr.CbrFragment
import dalrodex.today.registration.presentation.citizenship.CitizenshipListFragment
import dalrodex.today.registration.presentation.citizenship.country.CountryListFragment
import dalrodex.today.registration.presentation.email.RegistrationEmailFragment
import dalrodex.today.registration.presentation.offer.OfferUpdatedFragment
import dalrodex.today.registration.presentation.result.RegistrationStatusFragment
import dalrodex.today.registration.presentation.timer.TimerVerificationFragment

@AndroidEntryPoint
abstract class NewRegistrationFragment(@LayoutRes layoutId: Int) : Hilt_NewRegistrationFragment(layoutId) {

    /**
     * Built on first access, using the fragment's context at that moment.
     */
    private val alertDialogBuilder: AlertDialog.Builder by lazy { createAlertDialogBuilder() }

    private fun createAlertDialogBuilder() = AlertDialog.Builder(context)

    private val viewModel: NewRegistrationViewModel by viewModels()

    @Inject
    internal lateinit var sessionIdUseCase: SessionIdUseCase

    @Inject
    internal lateinit var webUrlProvider: GetSupportWebViewParamsUseCase

    abstract fun shouldDismissOnBack(): Boolean

    abstract fun canShowBottomSheet(): Boolean

    /**
     * Created once on first use and then reused; because exitRegistrationFlow and reportProblem
     * call dismiss on it, even a sheet that was never shown gets built there.
     */
    private val bottomSheetDialog by lazy { createBottomSheetDialog() }

    private fun createBottomSheetDialog(): BottomSheetDialog {
        // requireContext throws if the fragment is not attached when the sheet is first built.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.bottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.registration_menu_bottom_sheet)

        // The ?. calls skip wiring any button that the layout does not contain instead of
        // throwing.
        bottomSheetDialog.findViewById<TextView>(R.id.report_problem)?.setOnClickAction {
            reportProblem()
        }
        bottomSheetDialog.findViewById<TextView>(R.id.exit_registration)?.setOnClickAction {
            exitRegistrationFlow()
        }
        bottomSheetDialog.findViewById<TextView>(R.id.cancel)?.setOnClickAction {
            bottomSheetDialog.dismiss()
        }
        return bottomSheetDialog
    }

    // Opens the support web view or feedback screen; without a session falls back to e-mail
    private fun reportProblem() {
        // Dismissed before the coroutine starts, so the sheet closes while the session lookup is
        // still suspended.
        bottomSheetDialog.dismiss()

        // Tied to the view lifecycle, so the lookup and the navigation are cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val session = sessionIdUseCase.execute()

            if (session == null) {
                MailHelper.sendEmail("support@carsharing.example", requireContext())
                return@launch
            }

            // A null result picks the in-app feedback screen instead of the web view.
            val webViewParams = webUrlProvider()

            webViewParams?.let {
                // commitAllowingStateLoss lets the transaction run even if state was already saved
                // while the coroutine was suspended; the back stack entry lets back return here.
                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        WebViewFragment.newInstance(webViewParams.url, null)
                    )
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            } ?: run {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, FeedbackFragment())
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    // Returns true when the error code was handled here
    fun handleErrorResponse(errorResponse: ErrorResponse): Boolean {
        // Example: code 419 lies in 417..421 and opens the REJECT_DEF status screen, while code
        // 412 reaches else and returns false, leaving the caller to handle it.
        when (errorResponse.code) {
            407 -> exitRegistrationFlow()

            413 -> {
                navigateToFragment(RegistrationStatusFragment.newInstance(RegistrationStatusFragment.ResultStatus.REJECT_TWO_YEARS))
            }

            411, in 417..421 -> {
                navigateToFragment(RegistrationStatusFragment.newInstance(RegistrationStatusFragment.ResultStatus.REJECT_DEF))
            }

            else -> return false
        }

        return true
    }

    /**
     * Protected so subclasses can end the flow; the order is: close the sheet, reset flow state,
     * then restart the app with the current activity.
     */
    protected fun exitRegistrationFlow() {
        bottomSheetDialog.dismiss()
        viewModel.clearRegistrationFlow()
        (requireActivity().application as DalroDexApplication)
            .clearAndRestartApp(activity)
    }

    fun navigateToFragment(fragment: Fragment, withAnimation: Boolean = true) {
        // Every call adds a back stack entry; custom animations apply only to operations added
        // after them, so they are set before replace. The tag is the fragment's class name.
        parentFragmentManager.beginTransaction().addToBackStack(null)
            .apply {
                if (withAnimation) {
                    setCustomAnimations(
                        R.anim.registration_enter,
                        R.anim.registration_exit,
                        R.anim.registration_pop_enter,
                        R.anim.registration_pop_exit
                    )
                }
            }
            .replace(R.id.fragment_container, fragment, fragment::class.java.name).commitAllowingStateLoss()
    }

    fun navigateToFragmentByStep(
        step: RegistrationStep,
        withAnimation: Boolean = true
    ): Fragment? {
        (requireActivity() as NewRegistrationActivity).finishIfDone(step)

        val fragment = createFragmentForStep(step)

        // For a step with no screen, no navigation happens and null is returned to the caller.
        fragment?.let {
            navigateToFragment(fragment, withAnimation)
        }

        return fragment
    }

    fun showBottomSheetIfAllowed() {
        if (canShowBottomSheet())
            // Shown only when the subclass allows it; the first call builds the sheet.
            bottomSheetDialog.show()
    }

    companion object {
        /**
         * Each call returns a new instance; null and unlisted steps yield null. Five steps, from
         * PASSPORT_SELFIE to VISA, share CbrFragment, and PASSPORT_DATA opens the citizenship
         * list.
         */
        fun createFragmentForStep(step: RegistrationStep?): Fragment? {
            return when (step) {
                RegistrationStep.EMAIL -> RegistrationEmailFragment()
                RegistrationStep.COUNTRY_LIST -> CountryListFragment.createInstance()
                RegistrationStep.PASSPORT_DATA -> CitizenshipListFragment.createInstance()
                RegistrationStep.PASSPORT_SELFIE,
                RegistrationStep.PASSPORT_PHOTOS,
                RegistrationStep.LIVENESS_SELFIE,
                RegistrationStep.DL_PHOTOS,
                RegistrationStep.VISA -> CbrFragment()

                RegistrationStep.CARD -> AddPaymentMethodFragment.newInstance()
                RegistrationStep.WAIT_CONFIRM -> TimerVerificationFragment.newInstance()
                RegistrationStep.ADDITIONAL_DOCS -> FennoZaListFragment.createInstance()
                RegistrationStep.OFFER_UPDATE -> OfferUpdatedFragment()
                else -> null
            }
        }
    }
}
